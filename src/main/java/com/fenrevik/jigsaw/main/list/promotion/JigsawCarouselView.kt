package com.fenrevik.jigsaw.main.list.promotion

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import com.fenrevik.data.promotion.PromotionPuzzleRepository
import com.fenrevik.jigsaw.database.source.PuzzleDataSource
import com.fenrevik.main.list.promotion.PromotionComposeView
import com.fenrevik.main.list.promotion.PromotionItem
import com.fenrevik.ui.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.progress.FractionResolver
import timber.log.Timber

class JigsawCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PromotionComposeView(context, attrs) {

    private val items = mutableStateListOf<PromotionItem>()
    private val resumedState = mutableStateOf(true)
    private val repository = PromotionPuzzleRepository(context)

    @Composable
    override fun Content() {
        // Keyed on the list object, which is never replaced, so this logs the size when the effect
        // starts.
        LaunchedEffect(items) {
            Timber.v("compose -> item size:${items.size}")
        }
        AppTheme {
            JigsawCarousel(
                resumed = resumedState.value,
                items = items,
                itemContent = { maxWidth: Dp, imageSize: Dp, item: PromotionItem ->
                    Timber.v("item -> promotionPuzzleId: ${item.promotionPuzzle.promotionPuzzleId} puzzleId: ${item.promotionPuzzle.puzzleId}")
                    PuzzleItemView(
                        width = maxWidth,
                        puzzleSize = imageSize,
                        item = item,
                    )
                },
            )
        }
    }

    override fun renderContent() {
        Timber.d("pause")
        // The carousel receives resumed = false until bindItem sets it back.
        resumedState.value = false
    }

    override fun bindItem() {
        Timber.d("resume")
        resumedState.value = true
    }

    override fun onVisibilityChanged() {
        // Each call launches its own background coroutine that is not tied to this view.
        CoroutineScope(Dispatchers.Default).launch {
            Timber.v("updateAllItems -> start update. size:${items.size}")

            val newItems = loadPuzzleItems()

            // Same count: replace only the entries that changed; otherwise rebuild the list.
            if (items.size == newItems.size) {
                for (index in items.indices) {
                    // Only indices whose item differs are written, so unchanged entries keep their
                    // slots in the state list.
                    if (items[index] != newItems[index]) {
                        items[index] = newItems[index]
                        Timber.v("updateAllItems -> item:${items[index].promotionPuzzle.promotionPuzzleId}")
                    }
                }
            } else {
                items.clear()
                items.addAll(newItems)
                Timber.v("updateAllItems -> updated all items. size:${items.size}")
            }
        }
    }

    private suspend fun loadPuzzleItems(): List<PromotionItem> = withContext(Dispatchers.Default) {
        val fixedPuzzleList = repository.getAllAvailableFixedPuzzles()
        val dataSource = PuzzleDataSource.getInstance()
        // Keeps only puzzles the data source has and that are not completed. An empty or fully
        // completed list yields no items.
        fixedPuzzleList.mapNotNull { promotionPuzzle ->
            if (dataSource.existsPuzzle(promotionPuzzle.puzzleId)) {
                val puzzleItem = dataSource.getItem(promotionPuzzle.puzzleId) ?: return@mapNotNull null
                if (puzzleItem.playState == FractionResolver.PlayState.COMPLETED) {
                    return@mapNotNull null
                }
                // The state string changes whenever the sequence or block statuses change, so the
                // item compares unequal after progress. For example, sequence 3 with statuses [0,
                // 1] gives "3-0, 1".
                val state = "${puzzleItem.sequence}-${puzzleItem.blockStatuses.joinToString()}"
                PromotionItem(promotionPuzzle, puzzleItem, state)
            } else {
                null
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the repository once the view leaves the window.
        repository.destroy()
    }

    init {
        // Loads the items once when the view is constructed.
        onVisibilityChanged()
    }
}
