/*
 * Takes up layout space but never handles touches: returning false from onTouchEvent declines each
 * gesture at its down event, so touches go on to views behind it.
 */
package com.fenrevik.playabletutorial

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Empty view which does not intercept touch events
 */
internal class TouchIgnoringView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
