/*
 * Defines the two row holders that FaqAdapter uses: a clickable question row and a plain answer
 * row. The class is sealed, so the adapter's type checks cover every kind.
 */
package app.faq

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageLabelBinding
import app.databinding.TextOnlyBinding

sealed class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class ExpandableViewHolder(
        private val binding: ImageLabelBinding,
        private val onClickItem: () -> Unit
    ) : FaqViewHolder(binding.root) {

        fun bind(content: FaqContentItem, expanded: Boolean) {
            with(binding) {
                label.text = content.question
                // The listener is set again on every bind, and a click calls the adapter's toggle,
                // which rebinds row 0.
                root.setOnClickListener { onClickItem.invoke() }
                // Hands the current expanded flag to the binding each time the row is bound.
                binding.setEnabled(expanded)
            }
        }
    }

    class SimpleViewHolder(private val binding: TextOnlyBinding) :
        FaqViewHolder(binding.root) {

        fun bind(content: FaqContentItem) {
            binding.textView.text = content.answer
        }
    }
}
