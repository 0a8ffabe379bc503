/*
 * Shows a promotion carousel inside a tiled, shadowed panel that can be expanded or collapsed by
 * dragging it vertically or by tapping a chevron bar below it. Three Animatables hold the shared
 * state: pager height in pixels, bar angle in degrees and bar height. Each path updates all three
 * together, snapping them during a drag and tweening them after a drag ends or on a tap.
 * onDragStopped picks the final expanded state and hands off to animateExpansion, which runs the
 * timed animation. The pager loops over the items and auto-advances while visible, and an empty
 * list shrinks the panel to zero height.
 */
package com.fenrevik.main.list.promotion

import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.fenrevik.R
import com.fenrevik.base.BaseActivity
import app.imaging.AppUtils
import app.promotion.PromotionPuzzle
import puzzles.PuzzleData
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * collapsedHeightPx and expandedHeightPx bound the pager height, and the drag bar angle runs from
 * 0 when collapsed to DRAG_BAR_MAX_ANGLE when expanded, in proportion to where the height sits
 * between those bounds.
 */
@Composable
fun ExpandableCarousel(
    isVisible: Boolean,
    itemWidth: Dp,
    itemHeight: Dp,
    barOffset: Dp,
    spacing: Dp = 4.dp,
    itemSpacing: Dp = 8.dp,
    contentPadding: Dp = 32.dp,
    topPadding: Dp = 4.dp,
    barWidth: Dp = 48.dp,
    barThickness: Dp = 4.dp,
    cornerRadius: Dp = 8.dp,
    bottomPadding: Dp = 4.dp,
    barColor: Color = colorResource(id = R.color.x),
    autoScrollInterval: Long = TimeUnit.SECONDS.toMillis(AUTO_SCROLL_INTERVAL),
    items: List<PromotionItem>,
    itemContent: @Composable (PromotionItem) -> Unit
) {

    // Runs again only when the items list changes, logging its size.
    LaunchedEffect(key1 = items) {
        Timber.v("compose -> items:${items.size}")
    }

    val context = LocalContext.current
    val density = LocalDensity.current

    // The !! throws if the drawable cannot be loaded; drawBackground uses the bitmap as a
    // repeating tile.
    val background =
        ResourcesCompat.getDrawable(context.resources, R.drawable.D, null)!!.toBitmap().asImageBitmap()

    // Starts expanded, so the initial Animatable values below use the expanded height and the full
    // angle.
    var expanded = remember { mutableStateOf(true) }
    // Starts true, so the outer height animates up from 0 once the effect below sees a non-empty
    // list.
    var isEmptyState = remember { mutableStateOf(true) }

    val bottomPad = if (isEmptyState.value) 0.dp else bottomPadding
    // With barOffset 20dp at density 2 this is (20 + 4) × 2 = 48px; with itemHeight 200dp and
    // spacing 4dp the expanded height is 408px.
    val collapsedHeightPx = with(density) { (barOffset + 4.dp).toPx() }
    val expandedHeightPx = with(density) { (itemHeight + spacing).toPx() }
    val barHeightPx = with(density) { barThickness.toPx() }

    // remember without keys keeps the first value, so later changes of sizes or density do not
    // reset these Animatables.
    val viewOffset = remember {
        Animatable(if (expanded.value) expandedHeightPx else collapsedHeightPx)
    }
    val barAngle = remember {
        Animatable(if (expanded.value) DRAG_BAR_MAX_ANGLE else 0f)
    }
    // Starts at the height that matches the initial angle: a 4dp thickness at density 2 and 30°
    // gives 8 + 0.5 × 8 × 2 = 16px.
    val barHeight = remember {
        Animatable(dragBarHeight(barHeightPx, barAngle.value))
    }

    // Used only as a maximum height, so the box can still be shorter; 0dp for an empty list hides
    // the panel.
    val outerCarouselHeight by animateDpAsState(
        targetValue = if (isEmptyState.value) 0.dp else itemHeight + 80.dp,
        animationSpec = tween(
            durationMillis = EXPAND_ANIMATION_DURATION,
            easing = { AccelerateDecelerateInterpolator().getInterpolation(it) }
        )
    )

    val scope = rememberCoroutineScope()
    // Dragging down gives a positive delta and grows the pager.
    val state = rememberDraggableState { delta ->
        // keep the dragged offset between the collapsed and expanded heights
        val offsetTarget = (viewOffset.value + delta).let {
            when {
                it < collapsedHeightPx -> collapsedHeightPx
                it > expandedHeightPx -> expandedHeightPx
                else -> it
            }
        }

        // Maps the clamped offset linearly onto the angle: with 48px collapsed and 408px expanded,
        // an offset of 228px gives 180 / 360 × 30 = 15°.
        val angleTarget = (offsetTarget - collapsedHeightPx) / (expandedHeightPx - collapsedHeightPx) * DRAG_BAR_MAX_ANGLE
        val barHeightTarget = dragBarHeight(barHeightPx, angleTarget)

        // snapTo is a suspend call, so it runs in the composition scope. It also cancels any
        // running tween on that Animatable, so the drag takes over at once.
        scope.launch {
            viewOffset.snapTo(offsetTarget)
            barAngle.snapTo(angleTarget)
            barHeight.snapTo(barHeightTarget)
        }
    }

    // Keyed on emptiness rather than on the list, so it runs only when the list turns empty or
    // non-empty.
    LaunchedEffect(items.isEmpty()) {
        isEmptyState.value = items.isEmpty()
    }

    // Modifier order matters here. The shadow is drawn before clip, so it can spill past the
    // bottom edge. The tiled background comes after clip and is cut to the rounded bottom corners.
    // bottomPad reserves room for the shadow, and half of it sets the shadow offset.
    val outerBoxModifier = Modifier
        .padding(bottom = bottomPad)
        .heightIn(max = outerCarouselHeight)
        .fillMaxWidth()
        .drawDoubleShadow(
            colorResource(R.color.y),
            colorResource(R.color.C),
            cornerRadius,
            bottomPad / 2
        )
        .clip(
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = cornerRadius,
                bottomStart = cornerRadius
            )
        )
        .drawBackground(background)

    // The drag is caught on the whole panel. onDragStopped ignores the velocity and decides only
    // from the final offset.
    Box(
        modifier = outerBoxModifier
            .draggable(
                state = state,
                orientation = Orientation.Vertical,
                onDragStarted = {},
                onDragStopped = { velocity ->
                    onDragStopped(
                        viewOffset,
                        expandedHeightPx,
                        expanded,
                        collapsedHeightPx,
                        barHeightPx,
                        scope,
                        barAngle,
                        barHeight
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pager height follows viewOffset converted back to dp, so items are cut off
            // rather than scaled when the panel collapses.
            Pager(
                isVisible = isVisible,
                topPadding = topPadding,
                height = with(density) { viewOffset.value.toDp() },
                itemWidth = itemWidth,
                itemSpacing = itemSpacing,
                contentPadding = contentPadding,
                autoScrollInterval = autoScrollInterval,
                items = items,
                itemContent = itemContent
            )
            // The tap flips expanded first, so that animateExpansion reads the new target.
            DragBar(
                barHeight = barThickness,
                height = with(density) { barHeight.value.toDp() },
                width = barWidth,
                bottomPadding = topPadding,
                angle = barAngle.value,
                color = barColor,
                onClick = {
                    context.playTapSound()

                    expanded.value = !expanded.value
                    animateExpansion(
                        expandedHeightPx,
                        collapsedHeightPx,
                        barHeightPx,
                        scope,
                        expanded,
                        viewOffset,
                        barAngle,
                        barHeight
                    )
                }
            )
        }
    }
}

/**
 * Launches three separate tweens with the same duration and easing, so height, angle and bar
 * height finish together. The targets come from expanded, so the caller must set it before
 * calling. Starting animateTo cancels any animation already running on the same Animatable.
 */
private fun animateExpansion(
    expandedHeightPx: Float,
    collapsedHeightPx: Float,
    barHeightPx: Float,
    scope: CoroutineScope,
    expanded: MutableState<Boolean>,
    viewOffset: Animatable<Float, AnimationVector1D>,
    barAngle: Animatable<Float, AnimationVector1D>,
    barHeight: Animatable<Float, AnimationVector1D>
) {
    val offsetTarget = if (expanded.value) expandedHeightPx else collapsedHeightPx
    val angleTarget = if (expanded.value) DRAG_BAR_MAX_ANGLE else 0f
    val barHeightTarget = dragBarHeight(barHeightPx, angleTarget)

    scope.launch {
        viewOffset.animateTo(
            targetValue = offsetTarget,
            animationSpec = tween(
                durationMillis = EXPAND_ANIMATION_DURATION,
                easing = { AccelerateDecelerateInterpolator().getInterpolation(it) }
            )
        )
    }
    scope.launch {
        barAngle.animateTo(
            targetValue = angleTarget,
            animationSpec = tween(
                durationMillis = EXPAND_ANIMATION_DURATION,
                easing = { AccelerateDecelerateInterpolator().getInterpolation(it) }
            )
        )
    }
    scope.launch {
        barHeight.animateTo(
            targetValue = barHeightTarget,
            animationSpec = tween(
                durationMillis = EXPAND_ANIMATION_DURATION,
                easing = { AccelerateDecelerateInterpolator().getInterpolation(it) }
            )
        )
    }
}

/**
 * An expanded panel stays expanded only if its offset is still at least 4/5 of expandedHeightPx. A
 * collapsed panel opens once pulled past 1/5. With 408px the two thresholds are 326.4px and
 * 81.6px. Both are fractions of the full expanded height, not of the range above the collapsed
 * height.
 */
private fun onDragStopped(
    viewOffset: Animatable<Float, AnimationVector1D>,
    expandedHeightPx: Float,
    expanded: MutableState<Boolean>,
    collapsedHeightPx: Float,
    barHeightPx: Float,
    scope: CoroutineScope,
    barAngle: Animatable<Float, AnimationVector1D>,
    barHeight: Animatable<Float, AnimationVector1D>
) {
    expanded.value =
        if (expanded.value)
            viewOffset.value >= 4 * expandedHeightPx / 5
        else
            viewOffset.value >= expandedHeightPx / 5

    animateExpansion(expandedHeightPx, collapsedHeightPx, barHeightPx, scope, expanded, viewOffset, barAngle, barHeight)
}

/**
 * Draws two half-width rounded bars tilted by -angle and +angle, so together they form a chevron
 * that is flat at 0°.
 */
@Composable
private fun DragBar(
    barHeight: Dp,
    height: Dp,
    width: Dp,
    bottomPadding: Dp,
    angle: Float,
    color: Color,
    onClick: () -> Unit
) {
    val density = LocalDensity.current
    // Sets the inset that makes the two halves overlap by barHeight. With width 48dp, thickness
    // 4dp and angle 0 it is 24 - 0 - 4 = 20dp. At 30° the cosine term narrows it by about 1.6dp,
    // because tilted bars span less horizontally.
    val offset = width / 2 - (density.run { dragBarHorizontalOffset((width / 2).toPx() / 2, angle).toDp() }) - barHeight
    // Vertical padding on both sides plus the animated height leaves a content area exactly height
    // tall. That height grows with the angle to fit the tilted halves.
    val modifier = Modifier
        .height((bottomPadding * 2) + height)
        .padding(horizontal = 8.dp, vertical = bottomPadding)
        .clickable(
            onClick = onClick
        )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Both halves align TopStart. One is held off the end by offset and the other off the
        // start, so they sit side by side.
        Box(
            modifier = Modifier
                .padding(end = offset)
                .rotate(-angle)
                .height(barHeight)
                .width(width / 2)
                .clip(CircleShape)
                .background(color = color)
        )

        Box(
            modifier = Modifier
                .padding(start = offset)
                .rotate(angle)
                .height(barHeight)
                .width(width / 2)
                .clip(CircleShape)
                .background(color = color)
        )
    }
}

@Composable
private fun Pager(
    isVisible: Boolean,
    topPadding: Dp,
    height: Dp,
    itemWidth: Dp,
    itemSpacing: Dp,
    contentPadding: Dp,
    autoScrollInterval: Long,
    items: List<PromotionItem>,
    itemContent: @Composable (PromotionItem) -> Unit
) {

    // Starting several list-lengths in leaves room to swipe backwards. With 5 items the pager
    // opens at page 25, which maps to item 0.
    val middle = items.size * 5

    val pagerState = rememberPagerState(middle)

    // pageCount becomes Int.MAX_VALUE once there are two or more items, so a single-item list that
    // grows jumps back to the middle page.
    LaunchedEffect(key1 = pagerState.pageCount) {
        if (pagerState.pageCount > 1) pagerState.scrollToPage(middle)
    }

    // Restarts on every page change, whether made by the user or by the scroll below, so each page
    // gets a full interval. Auto-scrolling stops when isVisible is false or there are fewer than
    // two items.
    LaunchedEffect(key1 = isVisible, key2 = pagerState.currentPage, key3 = items.size) {
        if (!isVisible || items.size <= 1) return@LaunchedEffect

        val currentPage = pagerState.currentPage
        Timber.v("LaunchedEffect -> start. isVisible:$isVisible currentPage:${pagerState.currentPage} currentPage:$currentPage")
        delay(autoScrollInterval)
        // Skips the scroll if the page moved during the delay or if there is no next page.
        if (currentPage != pagerState.currentPage || currentPage + 1 >= pagerState.pageCount) {
            Timber.v("LaunchedEffect -> scroll cancelled. isVisible:$isVisible page:${pagerState.currentPage} currentPage:$currentPage")
            return@LaunchedEffect
        }

        pagerState.animateScrollToPage(currentPage + 1)
        Timber.v("LaunchedEffect -> scrolled. isVisible:$isVisible page:${pagerState.currentPage} currentPage:$currentPage")
    }

    // graphicsLayer clip keeps the pages inside the animated height.
    Box(
        modifier = Modifier
            .padding(top = topPadding)
            .height(height)
            .graphicsLayer(
                clip = true
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // More than one item gives a practically endless page count; zero or one item gives
        // exactly that many pages. Each key joins the item's updateKey with the page index, and an
        // empty list uses size 1 to avoid dividing by zero.
        HorizontalPager(
            if (items.size > 1) Int.MAX_VALUE else items.size,
            modifier = Modifier
                .fillMaxWidth(),
            state = pagerState,
            reverseLayout = false,
            itemSpacing = itemSpacing,
            contentPadding = PaddingValues(horizontal = contentPadding),
            key = { val size = if (items.isEmpty()) 1 else items.size; "${items.getOrNull(it % size)?.updateKey ?: "0"}-$it" }
        ) { page ->

            Box(
                modifier = Modifier.width(itemWidth),
                contentAlignment = Alignment.TopStart,
            ) {
                // The page index modulo the list size picks the item, so page 27 with 5 items
                // shows item 2.
                items.getOrNull(if (items.isNotEmpty()) page % items.size else 0)?.let { itemContent(it) }
            }

        }
    }

}

/**
 * Adds up to twice the thickness as the angle rises: 0° gives barHeight and 30° gives 2 ×
 * barHeight.
 */
private fun dragBarHeight(barHeight: Float, angle: Float): Float {
    return barHeight + sin(Math.toRadians(angle.toDouble())).toFloat() * barHeight * 2f
}

/**
 * Computes how much a bar of half-length horizontalHalf shrinks horizontally when tilted: 0 at 0°
 * and about 0.134 × horizontalHalf at 30°.
 */
private fun dragBarHorizontalOffset(horizontalHalf: Float, angle: Float): Float {
    return horizontalHalf - cos(Math.toRadians(angle.toDouble())).toFloat() * horizontalHalf
}

/**
 * Fills the whole canvas with the bitmap repeated in both directions; the preceding clip limits
 * what shows.
 */
private fun Modifier.drawBackground(pattern: ImageBitmap): Modifier {
    return this.drawBehind {

        drawIntoCanvas { canvas ->
            val paint = Paint().asFrameworkPaint().apply {
                isAntiAlias = true
                shader = ImageShader(pattern, TileMode.Repeated, TileMode.Repeated)
            }

            canvas.nativeCanvas.drawPaint(paint)

            // Clears the shader and flags from the framework paint after drawing.
            paint.reset()
        }

    }
}

/**
 * Draws a rounded rect in color1 that reaches offsetYPx below the bounds, with a 1px-blur shadow
 * in color2 moved down by the same amount.
 */
private fun Modifier.drawDoubleShadow(color1: Color, color2: Color, cornerRadius: Dp = 8.dp, offsetYPx: Dp = 2.dp): Modifier {
    return this.drawBehind {

        val color1 = color1.toArgb()
        val color2 = color2.toArgb()
        val offsetYPx = offsetYPx.toPx()

        drawIntoCanvas { canvas ->

            val paint = Paint().apply {
                asFrameworkPaint().also {
                    it.color = color1
                    it.setShadowLayer(1f, 0f, offsetYPx, color2)
                }
            }

            canvas.drawRoundRect(
                left = 0f,
                top = 0f,
                right = this.size.width,
                bottom = this.size.height + offsetYPx,
                radiusX = cornerRadius.toPx(),
                radiusY = cornerRadius.toPx(),
                paint = paint
            )

        }

    }
}

/**
 * Preview with five placeholder items, which shows the looping pager.
 */
@Preview(name = "test carousel")
@Composable
fun PreviewTestCarousel() {

    val itemWidth = 300.dp
    val itemHeight = 200.dp

    ExpandableCarousel(
        isVisible = true,
        itemWidth = itemWidth,
        itemHeight = itemHeight,
        barOffset = 20.dp,
        items = listOf(makeItem(1), makeItem(2), makeItem(3), makeItem(4), makeItem(5)),
        itemContent = {

            Card(
                modifier = Modifier
                    .graphicsLayer(clip = true)
                    .width(itemWidth)
                    .height(itemHeight)
                    .padding(bottom = 0.dp),
                shape = RoundedCornerShape(CornerSize(8.dp)),
                backgroundColor = Color.LightGray,
                elevation = 2.dp
            ) {}

        }
    )
}

/**
 * Builds sample preview data, where id supplies both ids and the update key.
 */
private fun makeItem(id: Int) = PromotionItem(
    promotionPuzzle = PromotionPuzzle(
        promotionPuzzleId = id,
        puzzleId = id,
        additionalPoint = 10,
        fixedPuzzle = 1,
        fixedPuzzleLabel = "おすすめ",
        fixedPuzzleLabelColor = "#91be57",
        fixedPuzzleComment = "固定のメッセージです!",
        startDatetimeText = AppUtils.convertDateToString(Calendar.getInstance()),
        endDatetimeText = AppUtils.convertDateToString(Calendar.getInstance())
    ),
    listItem = PuzzleData(1, "", 1, "", 0, "1", "title", 1, 1, 1, 1, false, false, false, "", true, 1, "", 1, ""),
    updateKey = { id }
)

/**
 * Preview of the empty list, where the panel animates to zero height.
 */
@Preview(name = "test empty carousel")
@Composable
fun PreviewTestEmptyCarousel() {
    ExpandableCarousel(
        isVisible = true,
        itemWidth = 300.dp,
        itemHeight = 200.dp,
        barOffset = 20.dp,
        items = emptyList(),
        itemContent = {}
    )
}

/**
 * Throws ClassCastException if the context is not a BaseActivity; ExpandableCarousel passes
 * LocalContext.current.
 */
private fun Context.playTapSound() {
    (this as BaseActivity).apply {
        playTapSound()
    }
}

/**
 * Milliseconds for every expand, collapse and outer height tween.
 */
private const val EXPAND_ANIMATION_DURATION = 200
/**
 * Degrees that each bar half tilts when the panel is fully expanded.
 */
private const val DRAG_BAR_MAX_ANGLE = 30f

/**
 * Seconds between auto-scrolls, converted to milliseconds for the default autoScrollInterval.
 */
private const val AUTO_SCROLL_INTERVAL = 7L
