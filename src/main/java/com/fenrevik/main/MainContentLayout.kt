/*
 * Hosts the main content and can cut off touch input to its children while blocked.
 */
package com.fenrevik.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class MainContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var interceptingTouches = false

    fun blockTouches() {
        interceptingTouches = true
    }

    fun unblockTouches() {
        interceptingTouches = false
    }

    /**
     * Returning true claims each gesture for this layout, so children get no touch events until
     * unblocked.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = interceptingTouches
}
