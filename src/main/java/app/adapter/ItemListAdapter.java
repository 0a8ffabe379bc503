/*
 * Base RecyclerView adapter over an ObservableList of ListItem rows. Each mutating method edits
 * that list and then sends the matching row-level notification, so the RecyclerView redraws only
 * the rows touched. The items field is never assigned here, so a subclass must set it before the
 * adapter is used, and must also create the view holders.
 */
package app.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ObservableList<ListItem> items;

    public void removeAt(final int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void insertItem(final int position, final ListItem item) {
        // Duplicates are detected through equals via contains, so inserting a row that is already
        // present does nothing and sends no notification.
        if (items.contains(item)) {
            return;
        }

        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * SparseArray iterates its keys in ascending order, so each position is checked against the
     * list as it has grown from earlier inserts. For example, keys 2 and 3 on a 2-row list both
     * fit, because inserting at 2 makes the size 3. A position equal to the size appends.
     */
    public void insertItems(final SparseArray<ListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            final int position = items.keyAt(i);
            final ListItem item = items.valueAt(i);
            if (item == null || position < 0 || position > this.items.size()) {
                continue;
            }

            this.items.add(position, item);
            notifyItemInserted(position);
        }
    }

    /**
     * end indexes the list after the removal at start. The given item, not the removed element, is
     * placed at end, and notifyItemChanged rebinds it there. A negative start is ignored.
     */
    public void moveItem(final int start, final int end, final ListItem item) {
        if (start < 0) {
            return;
        }

        items.remove(start);
        items.add(end, item);
        notifyItemMoved(start, end);
        notifyItemChanged(end);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    }

    public void setItem(int position, final ListItem item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void updateItems(SparseArray<ListItem> items) {
        for (int i = 0; i < items.size(); i++) {
            final int position = items.keyAt(i);
            final ListItem item = items.valueAt(i);

            // Unlike insertItems, this uses >= because set needs an existing row.
            if (item == null || position < 0 || position >= this.items.size()) {
                continue;
            }
            this.items.set(position, item);
            notifyItemChanged(position);
        }
    }

    public void replaceItems(List<ListItem> items) {
        // The list is cleared and then refilled, so notifyDataSetChanged rebinds every row instead
        // of animating individual ones.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
