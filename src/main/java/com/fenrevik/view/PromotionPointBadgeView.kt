/*
 * Shows a bonus-points badge as an Android view that hosts Compose content. Callers set four
 * values through the setters. Each setter writes a mutableState, and Content reads all of them, so
 * any change recomposes the badge. BonusBadge dims the badge once earned, tilts the badge image
 * and the point text together, and keeps a remaining-time caption level at the bottom. PointText
 * draws a "+" sign, the number and a label on the native canvas, placed by the measured width of
 * the number. RemainingText turns the end date into a count of hours or days.
 */
package com.fenrevik.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.imaging.AppUtils
import com.fenrevik.R
import com.fenrevik.ui.theme.AppTheme
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * JvmOverloads produces the (Context, AttributeSet) constructor that layout inflation calls; the
 * default style attribute is 0.
 */
class PromotionPointBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    AbstractComposeView(
        context,
        attrs,
        0
    ) {

    /**
     * With the default of 0, BonusBadge draws nothing until a non-zero point value is set.
     */
    private val additionalPoint = mutableStateOf(0)
    private val isEarned = mutableStateOf(false)
    private val isDividedBlock = mutableStateOf(false)
    /**
     * An empty string hides the remaining-time caption and picks the smallest vertical shift for
     * the point text.
     */
    private val endDatetimeText = mutableStateOf("")

    /**
     * AppTheme is needed here because the hosted composition does not inherit a theme from the
     * surrounding views.
     */
    @Composable
    override fun Content() {
        // 編集モードでは何も表示しない
        if (isInEditMode) return

        AppTheme {
            BonusBadge(
                additionalPoint = additionalPoint.value,
                endDatetimeText = endDatetimeText.value,
                isDividedBlock = isDividedBlock.value,
                isEarned = isEarned.value,
            )
        }
    }

    /**
     * Any of these setters may be called after the view is created; each write schedules a
     * recomposition with the new value.
     */
    fun setEndDatetimeText(value: String) {
        endDatetimeText.value = value
    }

    fun setAdditionalPoint(i: Int) {
        additionalPoint.value = i
    }

    fun setIsEarned(b: Boolean) {
        isEarned.value = b
    }

    fun setIsDividedBlock(b: Boolean) {
        isDividedBlock.value = b
    }
}

/**
 * Only exactly zero hides the badge; negative values are still drawn.
 */
@Composable
fun BonusBadge(
    additionalPoint: Int,
    endDatetimeText: String,
    isDividedBlock: Boolean,
    isEarned: Boolean,
) {
    if (additionalPoint == 0) {
        return
    }
    // The badge is a square whose side comes from one dimension resource, and every child fills or
    // aligns within it.
    val edge = dimensionResource(R.dimen.s)
    // The alpha is applied to the outer box, so an earned badge dims the image, the point text and
    // the caption together.
    val alpha = if (isEarned) 0.5f else 1.0f
    Box(modifier = Modifier
        .alpha(alpha)
        .width(edge)
        .height(edge)
    ) {
        // The rotation of -10 degrees covers only the image and the point text; RemainingText sits
        // in the outer box and stays level.
        Box(modifier = Modifier.rotate(-10f).fillMaxSize()) {
            Image(
                painter = painterResource(R.drawable.Z),
                contentDescription = "Jigsaw Mask",
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center
            )
            PointText(additionalPoint, endDatetimeText, isDividedBlock, Modifier.align(Alignment.Center))
        }
        RemainingText(endDatetimeText, Modifier.align(alignment = Alignment.BottomCenter))
    }
}

@Composable
private fun PointText(additionalPoint: Int, endDatetimeText: String, isDisplayedBlock: Boolean, @SuppressLint("ModifierParameter") modifier: Modifier) {
    val context = LocalContext.current
    val blockText = stringResource(R.string.p2)
    val plusText = stringResource(R.string.s2)
    val pointText = additionalPoint.toString()
    val pointLabel = stringResource(R.string.r2)

    // getFont may return null, and the Paints then fall back to the default typeface.
    val font = ResourcesCompat.getFont(LocalContext.current, R.font.a)
    // These sizes are in dp converted to pixels because framework Paint works in pixels, so the
    // system font scale does not change them.
    val blockPaddingTop = with(LocalDensity.current) { 12.dp.toPx() }
    val pointOffsetY1 = with(LocalDensity.current) { 1.dp.toPx() }
    val pointOffsetY2 = with(LocalDensity.current) { 2.dp.toPx() }
    val pointOffsetY3 = with(LocalDensity.current) { 4.dp.toPx() }
    val dividedBlockTextSize = with(LocalDensity.current) { 9.dp.toPx() }
    val centerKeisenTextSize = with(LocalDensity.current) { 18.dp.toPx() }
    val pointTextSize = with(LocalDensity.current) { 22.dp.toPx() }
    val pointWordTextSize = with(LocalDensity.current) { 10.dp.toPx() }

    // The stroke paint is drawn before the fill paint with the same text, which gives the block
    // caption a rounded outline. Its width is a quarter of the text size, for example 9dp gives
    // 2.25dp.
    val blockTextPaintStroke = Paint().asFrameworkPaint().also {
        it.isAntiAlias = true
        it.style = android.graphics.Paint.Style.STROKE
        it.textSize = dividedBlockTextSize
        it.color = ContextCompat.getColor(context, R.color.z)
        it.strokeWidth = dividedBlockTextSize / 4
        it.strokeJoin = android.graphics.Paint.Join.ROUND
        it.typeface = font
        it.textAlign = android.graphics.Paint.Align.CENTER
    }
    val blockTextPaint = Paint().asFrameworkPaint().also {
        it.isAntiAlias = true
        it.style = android.graphics.Paint.Style.FILL
        it.textSize = dividedBlockTextSize
        it.color = android.graphics.Color.WHITE
        it.typeface = font
        it.textAlign = android.graphics.Paint.Align.CENTER
    }
    val plusTextPaint = Paint().asFrameworkPaint().also {
        it.isAntiAlias = true
        it.style = android.graphics.Paint.Style.FILL
        it.textSize = centerKeisenTextSize
        it.color = ContextCompat.getColor(context, R.color.A)
        it.typeface = font
        // Right alignment makes the x passed to drawText the right edge of "+", so it ends just
        // before the number.
        it.textAlign = android.graphics.Paint.Align.RIGHT
        // The tiny blur radius and a downward offset of one tenth of the text size give a sharp
        // drop shadow.
        it.setShadowLayer(0.01f, 0f, centerKeisenTextSize / 10, ContextCompat.getColor(context, R.color.B))

    }
    val pointTextPaint = Paint().asFrameworkPaint().also {
        it.isAntiAlias = true
        it.style = android.graphics.Paint.Style.FILL
        it.textSize = pointTextSize
        it.color = ContextCompat.getColor(context, R.color.A)
        it.typeface = font
        it.textAlign = android.graphics.Paint.Align.CENTER
        // A negative letter spacing pulls the digits of multi-digit values closer together.
        it.letterSpacing = -0.05f
        it.setShadowLayer(0.01f, 0f, pointTextSize / 10, ContextCompat.getColor(context, R.color.B))
    }
    val pointLabelPaint = Paint().asFrameworkPaint().also {
        it.isAntiAlias = true
        it.style = android.graphics.Paint.Style.FILL
        it.textSize = pointWordTextSize
        it.color = android.graphics.Color.WHITE
        it.typeface = font
        // Left alignment makes the label start exactly at the x computed from the width of the
        // number.
        it.textAlign = android.graphics.Paint.Align.LEFT
        it.setShadowLayer(0.01f, 0f, pointWordTextSize / 10, Color.LightGray.toArgb())

    }

    Canvas(modifier = modifier.fillMaxSize()) {
        drawIntoCanvas {
            // Vertical shift of the point text, larger when an end date is set
            val displayPointHeight = if (endDatetimeText.isNotEmpty()) {
                // Shifts are 2dp with both an end date and a block caption, 4dp with an end date
                // only, and 1dp with no end date.
                if (isDisplayedBlock) pointOffsetY2 else pointOffsetY3
            } else {
                pointOffsetY1
            }

            // The block caption's baseline sits 12dp from the top, centered horizontally. The
            // outline goes first so the white fill covers its inner half.
            if (isDisplayedBlock) {
                it.nativeCanvas.drawText(
                    blockText,
                    it.nativeCanvas.width.toFloat() / 2f,
                    blockPaddingTop,
                    blockTextPaintStroke
                )
                it.nativeCanvas.drawText(
                    blockText,
                    it.nativeCanvas.width.toFloat() / 2f,
                    blockPaddingTop,
                    blockTextPaint
                )
            }

            val pointTextWidth = pointTextPaint.measureText(pointText)
            val keiseni = it.nativeCanvas.width.toFloat() * 0.5f
            // Subtracting the midpoint of ascent and descent centers the glyphs vertically. For
            // example, with height 100, ascent -20 and descent 5, the baseline is 50 + 7.5 = 57.5
            // before the shift. The height is halved with integer division.
            val textY =
                (it.nativeCanvas.height / 2 - (pointTextPaint.descent() + pointTextPaint.ascent()) / 2) - displayPointHeight
            // The number is centered, so its half width is 0.5 of its measured width. With a width
            // of 40px, "+" ends 18.4px left of center, overlapping the number by 1.6px, and the
            // label starts 21.2px right of center, leaving a 1.2px gap.
            it.nativeCanvas.drawText(plusText, keiseni - pointTextWidth * 0.46f, textY, plusTextPaint)
            it.nativeCanvas.drawText(pointText, keiseni, textY, pointTextPaint)
            it.nativeCanvas.drawText(pointLabel, keiseni + pointTextWidth * 0.53f, textY, pointLabelPaint)

        }
    }
}

@Composable
private fun RemainingText(endDatetimeText: String, modifier: Modifier) {
    if (endDatetimeText.isNotEmpty()) {
        val remainingText: String = AppUtils.parseCalendar(endDatetimeText)?.let {
            val now = Calendar.getInstance()
            // Days are truncated toward zero, so any end less than a full day away, even one
            // slightly past, counts as 0 and shows the hour instead.
            val daysUntil = daysBetween(now, it)
            if (daysUntil == 0) {
                // The hour of day is from the end time in the Calendar's zone, 0 to 23.
                stringResource(R.string.q2, it.get(Calendar.HOUR_OF_DAY))
            } else {
                stringResource(R.string.t2, daysUntil)
            }
        } ?: ""

        // Converting dp to sp cancels the font scale, so the caption renders at 10dp at any user
        // text size.
        val textSize = with(LocalDensity.current) { 10.dp.toSp() }
        Text(
            text = remainingText,
            modifier = modifier
                .background(Color(0x99000000))
                .padding(2.dp, 0.dp),
            color = Color.White,
            fontSize = textSize,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * Returns whole days from calendar1 to calendar2, truncated; for example, 36 hours later gives 1
 * and 36 hours earlier gives -1.
 */
private fun daysBetween(calendar1: Calendar, calendar2: Calendar): Int {
    val millis = calendar2.timeInMillis - calendar1.timeInMillis
    return TimeUnit.MILLISECONDS.toDays(millis).toInt()
}

@Preview(name = "Badge Image")
@Composable
private fun preview() {
    // The preview's end date is in the past, so its caption shows a negative day count or the
    // hour, depending on the current date.
    BonusBadge(
        additionalPoint = 10,
        endDatetimeText = "2022-01-01",
        isDividedBlock = true,
        isEarned = false
    )
}
