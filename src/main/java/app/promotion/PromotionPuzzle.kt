/*
 * Carries one promotion puzzle record filled by Gson from snake_case JSON keys, keeping start and
 * end times as text that is parsed into a Calendar on each call.
 */
package app.promotion

import app.imaging.AppUtils
import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class PromotionPuzzle(
    @SerializedName("promotion_puzzle_id")
    val promotionPuzzleId: Int,
    @SerializedName("puzzle_id")
    val puzzleId: Int,
    @SerializedName("additional_point")
    val additionalPoint: Int,
    @SerializedName("fixed_puzzle")
    val fixedPuzzle: Int,
    @SerializedName("fixed_puzzle_label")
    val fixedPuzzleLabel: String,
    @SerializedName("fixed_puzzle_label_color")
    val fixedPuzzleLabelColor: String,
    @SerializedName("fixed_puzzle_comment")
    val fixedPuzzleComment: String,
    @SerializedName("start_datetime")
    val startDatetimeText: String,
    @SerializedName("end_datetime")
    val endDatetimeText: String,
) {
    private fun parseEndDatetime(): Calendar {
        val text = endDatetimeText
        return AppUtils.parseCalendar(text)
    }

    fun parseStartDatetime(): Calendar {
        val text = startDatetimeText
        return AppUtils.parseCalendar(text)
    }

    /**
     * Read fresh each time: true only when the end time is strictly before now, so an end equal to
     * now is not ended.
     */
    val isEnded: Boolean get() {
        return parseEndDatetime().before(Calendar.getInstance())
    }

    /**
     * Only 1 counts as fixed; 0, 2 or any other value gives false.
     */
    val isFixedPuzzle: Boolean get() {
        return fixedPuzzle == 1
    }
}
