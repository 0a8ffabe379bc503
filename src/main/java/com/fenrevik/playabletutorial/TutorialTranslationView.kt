/*
 * Draws a tinted overlay with rounded holes and decides per gesture whether touches pass through.
 * Setting either public rect list stores RectF copies. The visible list triggers a redraw, and the
 * touch list rebuilds passthroughRegion, which onTouchEvent tests on ACTION_DOWN.
 */
package com.fenrevik.playabletutorial

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.fenrevik.R

/**
 * Covers the whole view with a background and clears rounded rects at [visibleTransparentRects], so the UI
 * below shows through. Touches that start inside [touchTransparentRects] are not consumed and pass through
 * to the views below; all other touches are consumed.
 */
open class TutorialTranslationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    /**
     * Union of the rounded touch rects, clipped to the view's current bounds.
     */
    private val passthroughRegion = Region()

    private data class CornerRadius(val rx: Float, val ry: Float) {
        override fun toString(): String = "Size(rx=$rx, ry=$ry)"
    }

    var visibleTransparentRects: List<Rect> = emptyList()
        set(value) {
            field = value
            visibleTransparentRectsF = value.map{ RectF(it) }
        }

    var touchTransparentRects: List<Rect> = emptyList()
        set(value) {
            field = value
            touchTransparentRectsF = value.map{ RectF(it) }
        }

    private var visibleTransparentRectsF: List<RectF> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    private var touchTransparentRectsF: List<RectF> = emptyList()
        set(value) {
            field = value

            passthroughRegion.setEmpty()
            val path = Path()
            value.forEach { rect ->
                path.addRoundRect(rect, cornerRadius.rx, cornerRadius.ry, Path.Direction.CCW)
            }

            // The bounds come from the current size, so before layout (0×0) the region is empty;
            // onSizeChanged runs this setter again.
            val boundRegion = Region().apply { set(0,0, width, height) }
            passthroughRegion.setPath(path, boundRegion)
        }



    private val cornerRadius = CornerRadius(4f, 4f)

    private val backgroundPaint = Paint()
    private val paint = Paint()

    init {
        commonInit()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun commonInit() {
        // Gives the view its own layer, so the CLEAR paint erases only this view's pixels and the
        // views below show through.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        backgroundPaint.color = ContextCompat.getColor(context, R.color.G)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // The background is drawn first and the holes second; in the reverse order the background
        // would cover the holes.
        canvas?.apply {
            drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
            visibleTransparentRectsF.forEach{ drawRoundRect(it, cornerRadius.rx, cornerRadius.ry, paint) }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reassigns the list to itself only to rerun the setter with the new width and height.
        touchTransparentRects = touchTransparentRects
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true

        if (event.action != MotionEvent.ACTION_DOWN) return true

        // Returning false on a down inside the region declines the gesture, so the parent offers
        // it to views below. With a touch rect of (10,10,110,60), a tap at (50,30) passes through
        // and a tap at (200,30) is consumed.
        return !passthroughRegion.contains(event.x.toInt(), event.y.toInt())
    }
}
