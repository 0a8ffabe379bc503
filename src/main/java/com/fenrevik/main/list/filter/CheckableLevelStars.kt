/*
 * Shows a set of star icons whose count comes from the level attribute and whose enabled state
 * follows a checked flag, read first from XML and later changed through setChecked.
 */
package com.fenrevik.main.list.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.fenrevik.R
import app.databinding.IconsBinding

class CheckableLevelStars(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : ConstraintLayout(context, attrs, defStyle) {

    private var checked: Boolean = false
    private var level: Int = 1
    private val binding : IconsBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.CheckableLevelStars, 0, 0)
        try {
            checked = attributes.getBoolean(R.styleable.CheckableLevelStars_checked, false)
            level = attributes.getInteger(R.styleable.CheckableLevelStars_level, 1)
        } finally {
            // The recycle call sits in finally, so the styled attributes are released even if
            // reading them throws.
            attributes.recycle()
        }

        // Checked before inflating, so a level of 0 or below stops construction with an exception.
        if (level < 1) {
            throw IllegalArgumentException("level should be one or more")
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.checkable_level_stars, this, true)
        // The values go to the binding's enabled and count variables, not to this view's own
        // enabled state.
        binding.setEnabled(checked)
        binding.setCount(level)
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.setEnabled(checked)
    }
}
