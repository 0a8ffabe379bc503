/*
 * Matches FAQ items by key, and treats them as unchanged only when every field is equal.
 */
package app.faq

import androidx.recyclerview.widget.DiffUtil

class FaqDiffCallback : DiffUtil.ItemCallback<FaqContentItem>() {
    override fun areItemsTheSame(oldItem: FaqContentItem, newItem: FaqContentItem): Boolean =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: FaqContentItem, newItem: FaqContentItem): Boolean =
        oldItem == newItem
}
