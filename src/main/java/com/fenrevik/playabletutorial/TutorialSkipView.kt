/*
 * Compound layout holding a single underlined skip button. In edit mode it inflates the layout
 * directly; otherwise it uses data binding and keeps the bound button for the button property.
 */
package com.fenrevik.playabletutorial

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.fenrevik.R
import app.databinding.SingleButtonBinding

internal open class TutorialSkipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet ? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    /**
     * In edit mode skipButton is never set, so this getter throws there.
     */
    val button: Button
        get() = skipButton!!
    
    private var skipButton: Button? = null
    
    init {
        initViews()
    }
    
    private fun initViews() {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.single_button, this)
        } else {
            SingleButtonBinding.inflate(LayoutInflater.from(context), this, true).run {
                // The binding gets no lifecycle owner when the context is not a LifecycleOwner.
                lifecycleOwner = context as? LifecycleOwner

                skipButton = actionButton
                // The OR keeps the existing paint flags and adds the underline.
                actionButton.paintFlags = actionButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }
}
