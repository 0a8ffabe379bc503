/*
 * Shows a carousel of promoted puzzles inside a view that hosts Compose content.
 * JigsawCarouselView owns a snapshot list of PromotionItem and a resumed flag. onVisibilityChanged
 * loads the available fixed promotion puzzles off the main thread, drops those that are missing
 * locally or completed, and merges the result into the list, which recomposes JigsawCarousel.
 * JigsawCarousel works out the item and carousel sizes from the screen width and the list-item
 * dimensions. It hands each item to ExpandableCarousel wrapped in CarouselItem, which stacks the
 * supplied content above a label row. Each item's image area is an inflated data-binding list
 * item, hosted through AndroidView.
 */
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.progress.FractionResolver
import timber.log.Timber
import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.databinding2.ListItemBinding
import app.imaging.AppUtils
import app.promotion.PromotionPuzzle
import com.fenrevik.jigsaw.main.list.ListContentItemViewModel
import com.fenrevik.jigsaw.puzzle.PuzzleActivity
import com.fenrevik.main.MainTabActivity
import com.fenrevik.main.list.promotion.ExpandableCarousel
import java.util.Calendar
import puzzles.PuzzleData
import com.fenrevik.R

class JigsawCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PromotionComposeView(context, attrs) {

    /**
     * Snapshot-state list read by Content, so writes made in onVisibilityChanged recompose the
     * carousel. It is written only from the main-dispatcher coroutine.
     */
    private val items = mutableStateListOf<PromotionItem>()
    /**
     * Passed to JigsawCarousel as expanded. bindItem sets it to true and unbindItem sets it to
     * false. It starts true, so the carousel is expanded before any bind call.
     */
    private val resumedState = mutableStateOf(true)
    /**
     * One repository per view, released by destroy in onDetachedFromWindow.
     */
    private val repository = PromotionPuzzleRepository(context)
    /**
     * The running load, kept so that the next load or a detach can cancel it.
     */
    private var loadJob: Job? = null

    @Composable
    override fun Content() {
        // Keyed on the list object, which is always the same instance, so this logs when the
        // effect enters composition rather than on every content change.
        LaunchedEffect(items) {
            Timber.v("compose -> item size:${items.size}")
        }
        AppTheme {
            // CarouselItem calls the content lambda with the computed item width as maxWidth and
            // the image-area height as imageSize.
            JigsawCarousel(
                expanded = resumedState.value,
                items = items,
                content = { maxWidth: Dp, imageSize: Dp, item: PromotionItem ->
                    Timber.v("item -> promotionPuzzleId: ${item.promotionPuzzle.promotionPuzzleId} puzzleId: ${item.promotionPuzzle.puzzleId}")
                    PuzzleItemView(
                        width = maxWidth,
                        height = imageSize,
                        item = item,
                    )
                },
            )
        }
    }

    override fun unbindItem() {
        Timber.d("pause")
        resumedState.value = false
    }

    override fun bindItem() {
        Timber.d("resume")
        resumedState.value = true
    }

    override fun onVisibilityChanged() {
        // Each call cancels the previous load and launches a coroutine whose list updates run on the
        // main thread.
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            Timber.v("updateAllItems -> start update. size:${items.size}")

            // Suspends while loadPuzzleItems runs on Dispatchers.Default, then resumes here on the
            // main thread. If the job was cancelled in the meantime, withContext throws on resume
            // and the list is left untouched.
            val newItems = loadPuzzleItems()

            // Same count: replace only the entries that changed; otherwise rebuild the list.
            if (items.size == newItems.size) {
                for (index in items.indices) {
                    // Entries that compare equal under PromotionItem's equals keep their existing
                    // instances, so only the changed slots are written.
                    if (items[index] != newItems[index]) {
                        items[index] = newItems[index]
                        Timber.v("updateAllItems -> item:${items[index].promotionPuzzle.promotionPuzzleId}")
                    }
                }
            } else {
                // Any other count, including an empty result, replaces everything. For example, 4
                // shown items against 3 loaded ones becomes 3 items.
                items.clear()
                items.addAll(newItems)
                Timber.v("updateAllItems -> updated all items. size:${items.size}")
            }
        }
    }

    /**
     * The repository and data source are queried on Dispatchers.Default. mapNotNull keeps the
     * repository's order for the puzzles that remain.
     */
    private suspend fun loadPuzzleItems(): List<PromotionItem> = withContext(Dispatchers.Default) {
        val fixedPuzzleList = repository.getAllAvailableFixedPuzzles()
        val dataSource = PuzzleDataSource.getInstance()
        fixedPuzzleList.mapNotNull { promotionPuzzle ->
            if (dataSource.existsPuzzle(promotionPuzzle.puzzleId)) {
                val puzzleItem = dataSource.getPuzzleItem(promotionPuzzle.puzzleId) ?: return@mapNotNull null
                if (puzzleItem.playState == FractionResolver.PlayState.COMPLETED) {
                    return@mapNotNull null
                }
                // Builds the state string from rank and block statuses. For example, rank 2 with
                // statuses [1, 0] gives "2-1, 0", so progress in the same puzzle produces a
                // different string.
                val state = "${puzzleItem.rank}-${puzzleItem.blockStatuses.joinToString()}"
                PromotionItem(promotionPuzzle, puzzleItem, state)
            } else {
                null
            }
        }
    }

    /**
     * Cancels any load first, so a load that resumes after detach does not write to the list. The
     * repository is then destroyed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadJob?.cancel()
        repository.destroy()
    }

    /**
     * Placed after the property declarations, so items, repository and loadJob are initialized
     * before the first load uses them. Had it come earlier, the later loadJob = null initializer
     * would overwrite the started job.
     */
    init {
        onVisibilityChanged()
    }
}

/**
 * Height of the label row under each image. It is also added into the carousel height and passed
 * as barOffset.
 */
private val FIXED_TEXT_HEIGHT = 22.dp
/**
 * Defined in dp and converted to sp in CarouselItem, so the comment text keeps a fixed pixel size
 * regardless of the user's font scale.
 */
private val FIXED_TEXT_SIZE = 14.dp
/**
 * Switches LogCompositions on or off.
 */
private const val EnableDebugCompositionLogs = true

/**
 * プロパティで指定したサイズでテキストを表示します。オーバーフローする場合、minTextSize までテキストサイズを縮小します。
 */
@Composable
private fun AutoSizeableText(
        text: String,
        fontSize: TextUnit = 14.sp,
        minTextSize: TextUnit = 11.sp,
        color: Color,
        modifier: Modifier
) {
    // Starts at fontSize and only ever decreases. It is remembered without a key, so a later
    // change of text keeps the reduced size.
    var mFontSize by remember { mutableStateOf(fontSize) }

    Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = mFontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            onTextLayout = { result: TextLayoutResult ->
                // テキストがはみ出しているときに文字サイズを縮小する
                if (result.isLineEllipsized(result.lineCount - 1)) {
                    // The shrink stops at minTextSize.
                    // For example, 14sp goes to 12.6, then 11.34, then 11sp. Each shrink
                    // triggers another layout until the text fits or this check fails.
                    if (mFontSize > minTextSize) {
                        mFontSize = if (mFontSize * 0.9f > minTextSize) mFontSize * 0.9f else minTextSize
                    }
                }
            }
    )
}

/**
 * Jigsaw Promotion Carousel item
 *
 * @param content contents column
 */
@Composable
private fun CarouselItem(
        width: Dp,
        height: Dp,
        item: PromotionItem,
        content: @Composable ((width: Dp, height: Dp, item: PromotionItem) -> Unit)
) {
    // Converts FIXED_TEXT_SIZE by dividing by the font scale. At scale 1.3, 14.dp becomes about
    // 10.77sp. That is already below the 11sp minTextSize, so AutoSizeableText then never shrinks.
    val fixedTxtSize = with(LocalDensity.current) { FIXED_TEXT_SIZE.toSp() }

    // Vertical scroll is disabled but reversed. When the content is taller than the space given,
    // the bottom (the label row) stays visible and the top is cut off.
    Column(
            modifier = Modifier.width(width)
                    .padding(bottom = 1.dp)
                    .verticalScroll(rememberScrollState(), enabled = false, reverseScrolling = true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // The caller's content fills width by height, and the label row follows 4dp below it.
        content(width, height, item)
        Row(
                modifier =
                        Modifier.padding(top = 4.dp)
                                .align(Alignment.CenterHorizontally)
                                .width(width)
                                .height(FIXED_TEXT_HEIGHT),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
        ) {
            ColoredLabel(item.promotionPuzzle.fixedPuzzleLabel, item.promotionPuzzle.fixedPuzzleLabelColor)
            AutoSizeableText(
                    text = item.promotionPuzzle.fixedPuzzleComment,
                    fontSize = fixedTxtSize,
                    color = colorResource(R.color.text_primary),
                    modifier = Modifier.padding(start = 8.dp)
            )
        }

        LogCompositions()
    }
}

@Composable
private fun ColoredLabel(label: String, color: String) {
    val density = LocalDensity.current
    // Used in pixels as the dash length, the gap length and the corner radius of the border.
    val dashSize = with(density) { 2.dp.toPx() }
    val strokeWidth = with(density) { 0.5.dp.toPx() }

    // The border is drawn at the bounds left after the first padding. It sits 2dp inside the
    // colored background and encloses the text plus 3dp of horizontal padding.
    Text(
            text = label,
            modifier =
                    Modifier.background(hexToColor(color), RoundedCornerShape(2.dp))
                            .padding(2.dp)
                            .drawWithContent {
                                // Draws the text first so the dashed border is painted on top of
                                // it.
                                drawContent()

                                drawRoundRect(
                                        color = Color(0xCC777777),
                                        cornerRadius = CornerRadius(dashSize, dashSize),
                                        style = Stroke(
                                                width = strokeWidth,
                                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashSize, dashSize), 0f)
                                        )
                                )
                            }
                            .padding(horizontal = 3.dp),
            color = Color.White,
            fontSize = with(density) { 12.dp.toSp() },
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
    )
}

/**
 * @param expanded ExpandableCarousel の展開状態
 * @param items カルーセルに表示するアイテム
 * @param content Carousel item content
 */
@Composable
internal fun JigsawCarousel(
        expanded: Boolean,
        items: List<PromotionItem>,
        content: @Composable ((width: Dp, height: Dp, item: PromotionItem) -> Unit)
) {
    // All sizes are derived from the screen width in dp and the list-item dimension resources.
    val deviceWidth = LocalConfiguration.current.screenWidthDp.dp
    val templateWidth = dimensionResource(R.dimen.list_item_width)
    val templateHeight = dimensionResource(R.dimen.list_item_height)
    val padding = 12.dp
    val defaultMargin = 32.dp
    // The width is capped by the screen minus both margins and by templateHeight. Take a 360dp
    // screen with an item 150dp wide and 200dp high: the width is min(296dp, 200dp) = 200dp, and
    // the height is 200 × 0.75 = 150dp.
    val effectiveWidth = min(deviceWidth - defaultMargin * 2, templateHeight)
    val maxAspectRatio = (templateWidth / templateHeight)
    val effectiveHeight = effectiveWidth * maxAspectRatio
    // Centers the item in the screen minus one margin, but never uses less than defaultMargin.
    // With the numbers above, (360 − 200 − 32) / 2 = 64dp. A 296dp item would give 16dp, so 32dp
    // is used instead.
    val leadingMargin = max((deviceWidth - effectiveWidth - defaultMargin) / 2, defaultMargin)
    // ラベルの高さを含めたカルーセルの高さ
    val carouselHeight = FIXED_TEXT_HEIGHT + effectiveHeight

    // Every item gets the same width, and its height includes the label row. With the numbers
    // above that is 22 + 150 = 172dp.
    ExpandableCarousel(
            isVisible = expanded,
            itemWidth = effectiveWidth,
            itemHeight = carouselHeight,
            barOffset = FIXED_TEXT_HEIGHT,
            itemSpacing = padding,
            contentPadding = leadingMargin,
            items = items,
    ) { item -> CarouselItem(effectiveWidth, effectiveHeight, item, content) }
}

/** ログデバッグ用 */
@Composable
private fun LogCompositions() {
    if (!EnableDebugCompositionLogs) return

    // A plain holder rather than state, so incrementing it does not itself cause recomposition.
    val compositions = remember { IntHolder(0) }
    // SideEffect runs after each successful composition, but the log below runs during
    // composition. The first log therefore prints 0, and each log shows the count of earlier
    // compositions.
    SideEffect { compositions.value += 1 }
    Timber.d("Compositions: ${compositions.value}")
}

@Preview(name = "Jigsaw Test Carousel")
@Composable
fun PreviewTestJigsawCarousel() {
    // Four sample items with ids 1 to 4. The content lambda draws static images instead of
    // PuzzleItemView, which needs a MainTabActivity context.
    val items =
            listOf(
                    makeItem(1),
                    makeItem(2),
                    makeItem(3),
                    makeItem(4),
            )

    val jigsawMaskIcon = R.drawable.ic_jigsaw_mask
    val imageFrame = R.drawable.brd_right
    val templateWidth = dimensionResource(R.dimen.list_item_width)
    val templateHeight = dimensionResource(R.dimen.list_item_height)

    JigsawCarousel(true, items = items) { width, height, _ ->
        Box(modifier = Modifier.width(width).height(height), contentAlignment = Alignment.TopStart) {
            // 選択画像(ジグソー位置)
            Image(
                    painter = painterResource(id = jigsawMaskIcon),
                    contentDescription = "Jigsaw Mask",
                    modifier = Modifier.width(templateHeight).height(templateWidth),
                    alignment = Alignment.Center
            )
            // 額縁
            Image(
                    painter = painterResource(id = imageFrame),
                    contentDescription = "Frame",
                    modifier = Modifier.width(templateHeight).height(templateWidth),
                    alignment = Alignment.Center
            )
            // Badge
            Image(
                    painter = painterResource(id = R.drawable.ic_puzzle_requirement),
                    contentDescription = "Badge",
                    modifier = Modifier.width(52.dp).height(52.dp).padding(start = 8.dp, top = (-8).dp),
                    alignment = Alignment.TopStart
            )
        }
    }
}

private fun makeItem(id: Int): PromotionItem {
    val comment = "今週のおすすめパズル\uD83D\uDE46 $id"
    // Start and end dates are both the current time, formatted by AppUtils.
    val startDate = AppUtils.convertDateToString(Calendar.getInstance())
    val endDate = AppUtils.convertDateToString(Calendar.getInstance())

    return PromotionItem(PromotionPuzzle(id, id, 10, 1, "おすすめ", "#91be57", comment, startDate, endDate),
            PuzzleData(id, "", 1, "", 0, "1", "title", 1, 1, 1, 1, false, false, false,
                    "", true, 1, "ジャンル", 1, ""), updateKey = { id })
}

@Composable
private fun PuzzleItemView(width: Dp, height: Dp, item: PromotionItem) {
    // The factory runs once, when the view is created, so the binding reflects the item at that
    // moment. Later recompositions run only the update callback.
    AndroidView(
            factory = { context ->
                val activity = context as MainTabActivity
                val binding = ListItemBinding.inflate(LayoutInflater.from(context))
                val puzzleData = item.listItem as PuzzleData
                val listItemViewModel =
                        ListContentItemViewModel(
                                activity,
                                {
                                    // Callback handed to the view model. It opens PuzzleActivity
                                    // for the puzzle id and type it receives.
                                    puzzleId,
                                    puzzleType ->
                                    PuzzleActivity.startPuzzleActivity(activity, puzzleId, puzzleType)
                                },
                                puzzleData,
                                item.promotionPuzzle
                        )
                binding.setItem(listItemViewModel)
                Timber.d("binding inflate -> puzzleId:${item.listItem.puzzleId}")
                binding.executePendingBindings()
                binding.root
            },
            modifier =
                    Modifier.width(width)
                            .height(height)
                            .padding(horizontal = 4.dp)
                            .padding(top = 6.dp)
                            .graphicsLayer(clip = false),
            update = ParentClipDisabler
    )
}

/** HexカラーコードからcomposeのColorに変換します。 */
private fun hexToColor(hex: String): Color {
    // parseColor accepts #RRGGBB (made opaque), #AARRGGBB and a set of color names. Any other
    // string throws IllegalArgumentException.
    return Color(android.graphics.Color.parseColor(hex))
}
