/*
 * Turns off child clipping on the view's parent, when that parent is a ViewGroup, then redraws the
 * view.
 */
package com.fenrevik.jigsaw.main.list.promotion

import android.view.View
import android.view.ViewGroup

internal object ParentClipDisabler : (View) -> Unit {
    override fun invoke(view: View) {
        (view.parent as? ViewGroup)?.clipChildren = false
        view.invalidate()
    }
}
