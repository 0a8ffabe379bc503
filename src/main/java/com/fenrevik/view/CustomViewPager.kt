/*
 * A ViewPager whose swiping can be switched off at runtime. While paging is disabled, both touch
 * callbacks return false, so the pager neither intercepts touches from its children nor consumes
 * its own, and those events go to other views.
 */
package com.fenrevik.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 *
 * スクロール可能／不可を切り替え可能な ViewPager
 *
 * @see setPagingEnabled でスクロール挙動を切り替える
 *
 */
class CustomViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {

    /**
     * Starts as true, so the pager behaves like a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private var pagingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            // Returning false here leaves touches with the child pages, so they stay clickable and
            // scrollable.
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Takes effect on the next touch event.
     */
    fun setPagingEnabled(pagingEnabled: Boolean) {
        this.pagingEnabled = pagingEnabled
    }
}
