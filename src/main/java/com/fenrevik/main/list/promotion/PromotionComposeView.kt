/*
 * Base class for a Compose-hosted promotion list view whose subclasses implement binding,
 * unbinding and visibility handling; it disposes its composition on detach.
 */
package com.fenrevik.main.list.promotion

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.AbstractComposeView

abstract class PromotionComposeView @JvmOverloads constructor
(
    context: Context, attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs, 0) {
    abstract fun bindItem()

    // The composition is disposed before the superclass detach runs.
    override fun onDetachedFromWindow() {
        disposeComposition()
        super.onDetachedFromWindow()
    }

    abstract fun onVisibilityChanged()

    abstract fun unbindItem()
}
