/*
 * Keeps an in-memory list of promotion puzzles that mirrors a JSON array stored under the
 * "promotion_puzzle" key of the puzzle preferences. The constructor loads the list and registers a
 * listener that reloads it whenever that key changes, and destroy() must be called to unregister
 * it. Readers get filtered copies that hold only puzzles that have not ended. replace() merges a
 * new list into the current one, sorts it and writes it back as JSON.
 */
package com.fenrevik.data.promotion

import android.content.Context
import android.content.SharedPreferences
import app.imaging.PrefStore
import app.promotion.PromotionPuzzle
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

/**
 * 프로모션 퍼즐 데이터 저장소는 영속성을 담당하고 있다. => PrefStore
 * 가공하는 책임이 있다. -> replace
 */
internal class PromotionPuzzleRepository(context: Context) {

    private val pref: PrefStore = PrefStore.getPuzzlePrefs(context)
    private val promotionPuzzles: MutableList<PromotionPuzzle> = mutableListOf()
    /**
     * Only the promotion_puzzle key triggers a reload; changes to other keys in the same store are
     * ignored.
     */
    private val prefsChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "promotion_puzzle") {
                refreshPromotionPuzzles()
            }
        }

    private fun decodeJson(json: String): List<PromotionPuzzle> {
        return Gson().fromJson<List<PromotionPuzzle>>(json, object : TypeToken<List<PromotionPuzzle>>() {}.type)
    }

    private fun encodeJson(promotionPuzzles: List<PromotionPuzzle>): String =
        Gson().toJson(promotionPuzzles)

    init {
        refreshPromotionPuzzles()
        pref.registerListener(prefsChangeListener)
    }

    private fun refreshPromotionPuzzles() {
        // An absent value falls back to "[]", so the first load yields an empty list.
        val storedJson = pref.getStringOrDefault("promotion_puzzle", "[]")
        promotionPuzzles.clear()
        promotionPuzzles.addAll(decodeJson(storedJson))
    }

    private fun saveToStorage(newPromotionPuzzle: List<PromotionPuzzle>) {
        val newJson = encodeJson(newPromotionPuzzle)
        pref.putString("promotion_puzzle", newJson)
    }

    fun destroy() {
        pref.unregisterListener(prefsChangeListener)
    }

    /**
     * Each call returns a new list, so callers cannot change the cached puzzles through it.
     */
    fun getAllAvailablePuzzles() =
        promotionPuzzles.filterNot { it.isEnded }.toList()

    fun getAllAvailableFixedPuzzles() =
        promotionPuzzles.filter { !it.isEnded && it.isFixedPuzzle }.toList()

    fun getPromotionPuzzle(puzzleId: Int): PromotionPuzzle? {
        return promotionPuzzles.firstOrNull { it.puzzleId == puzzleId && !it.isEnded }
    }

    /**
     * @param isCompletedPuzzle 사용자가 이미 완료한 퍼즐인지 여부를 판단하는 함수
     * @param newPromotionPuzzles 새로운 프로모션 퍼즐 목록
     */
    fun replace(newPromotionPuzzles:List<PromotionPuzzle>, isCompletedPuzzle: (Int) -> Boolean) {
        // 삭제 : 새로운 목록에 없는 퍼즐은 모두 지운다.
        promotionPuzzles.filter { item ->
            newPromotionPuzzles.none { it.promotionPuzzleId == item.promotionPuzzleId }
        }.forEach { promotionPuzzles.remove(it) }

        // 교체 또는 추가: 있던 퍼즐은 새 것으로 바꾸고, 없던 퍼즐은 완료되지 않은 경우에만 추가한다.
        newPromotionPuzzles.forEach {
            // Matching is by promotionPuzzleId, while isCompletedPuzzle is asked with puzzleId.
            val matchIndex = promotionPuzzles.indexOfFirst { item ->
                it.promotionPuzzleId == item.promotionPuzzleId
            }

            // An entry that is new to the list is added only if the user has not completed it, but
            // an entry that already exists is always overwritten. Example: with current ids {1, 2}
            // and new ids {2, 3}, 1 was removed above, 2 is replaced here, and 3 is added only if
            // it is not completed.
            if (matchIndex == -1) {
                if (!isCompletedPuzzle(it.puzzleId)) promotionPuzzles.add(it)
            } else {
                promotionPuzzles[matchIndex] = it
            }
        }

        // Sorts by start time with the newest first; a list of zero or one items is left as it is.
        if (promotionPuzzles.size > 1) {
            promotionPuzzles.sortByDescending { it.parseStartDatetime() }
        }

        // The merged list, not newPromotionPuzzles, is written, so skipped completed puzzles stay
        // out of storage.
        saveToStorage(promotionPuzzles)
    }
}
