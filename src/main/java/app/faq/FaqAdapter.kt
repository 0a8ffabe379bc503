/*
 * Shows one FAQ entry as a collapsible list where row 0 holds the question and toggles row 1, the
 * answer. The entry comes from the constructor rather than from submitted lists, and the row count
 * follows the expanded flag alone.
 */
package app.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ImageLabelBinding
import app.databinding.TextOnlyBinding

class FaqAdapter(private val faqContentItem: FaqContentItem) :
    ListAdapter<FaqContentItem, FaqViewHolder>(FaqDiffCallback()) {

    /**
     * Only expansion state, and it starts collapsed, so at first only the title row exists.
     */
    private var expanded = false

    override fun getItemViewType(position: Int): Int =
        if (position == 0) VIEW_TYPE_TITLE else VIEW_TYPE_CONTENT

    companion object {
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_CONTENT = 2
    }

    override fun getItemCount(): Int {
        return if (expanded) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        return when (viewType) {
            // The title holder receives the toggle, so clicking it flips the flag held in this
            // adapter.
            VIEW_TYPE_TITLE -> FaqViewHolder.ExpandableViewHolder(
                binding = ImageLabelBinding.inflate(
                    /* inflater = */ LayoutInflater.from(parent.context),
                    /* parent = */ parent,
                    /* attachToParent = */ false
                ),
                onClickItem = ::toggleItemExpanded
            )
            VIEW_TYPE_CONTENT -> FaqViewHolder.SimpleViewHolder(
                binding = TextOnlyBinding.inflate(
                    /* inflater = */ LayoutInflater.from(parent.context),
                    /* parent = */ parent,
                    /* attachToParent = */ false
                )
            )
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The flag flips before the notify calls, so getItemCount already returns the new size when
     * RecyclerView applies the insert or removal. For example, expanding goes from 1 to 2 rows,
     * matching one row inserted at 1. Row 0 is then rebound to show the new state.
     */
    private fun toggleItemExpanded() {
        expanded = !expanded
        if (expanded) {
            notifyItemRangeInserted(1, 1)
            notifyItemChanged(0)
        } else {
            notifyItemRangeRemoved(1, 1)
            notifyItemChanged(0)
        }
    }

    /**
     * Both holder kinds read the same constructor item, and only the title holder gets the
     * expanded flag.
     */
    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        if (holder is FaqViewHolder.ExpandableViewHolder) {
            holder.bind(faqContentItem, expanded)
        } else if (holder is FaqViewHolder.SimpleViewHolder) {
            holder.bind(faqContentItem)
        }
    }
}
