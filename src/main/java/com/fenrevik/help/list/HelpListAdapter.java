/*
 * Shows a mixed list of header rows and selectable option rows, choosing each row's layout from
 * the item's type code, where 2 means an option. Clicking an option makes it the only selected
 * one, redraws the list so the selected colour moves, and reports its id to the listener. The item
 * list is held by reference, so the owning fragment can change selection flags through getItems
 * and then refresh.
 */
package com.fenrevik.help.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevik.R;

import app.databinding.TextRowBinding;
import app.databinding.TitleTextBinding;

import java.util.List;

import model.BaseItem;
import model.TextItem;

class HelpListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller, not copied; items of type 2 are cast to OptionItem and all others to
     * TextItem, so each item's class must match its type.
     */
    private List<BaseItem> items;
    private OptionSelectListener listener;

    HelpListAdapter(Context context, List<BaseItem> items, OptionSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private void onOptionClicked(RecyclerView.ViewHolder holder, View v) {
        // Position is read at click time rather than at bind because rows can move; NO_POSITION
        // means the holder is no longer tied to an item, and the click is dropped.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        OptionItem targetOption = (OptionItem) items.get(position);
        // Every option is cleared before the target is set, so at most one stays selected; header
        // items are skipped.
        for (BaseItem item : items) {
            if (item instanceof OptionItem) {
                ((OptionItem) item).selected = false;
            }
        }
        targetOption.selected = true;
        listener.onOptionSelected(targetOption.optionId);
        // Full refresh, since the previously selected row also changes colour.
        notifyDataSetChanged();
    }

    List<BaseItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type code doubles as the view type that onCreateViewHolder compares with 2.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseItem item = items.get(position);
        // type 2 marks an option row, anything else a header
        if (item.type == 2) {
            OptionItem option = (OptionItem) item;
            OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
            optionViewHolder.binding.labelView.setText(option.label);
            // Selected and unselected labels use two different colour resources.
            if (option.selected) {
                optionViewHolder.binding.labelView.setTextColor(ContextCompat.getColor(context, R.color.d));
            } else {
                optionViewHolder.binding.labelView.setTextColor(ContextCompat.getColor(context, R.color.E));
            }
            // Set on every bind because holders are reused for other positions.
            optionViewHolder.binding.rootLayout.setOnClickListener(v -> HelpListAdapter.this.onOptionClicked(holder, v));
            // Applies pending binding changes now instead of on the next frame.
            optionViewHolder.binding.executePendingBindings();
        } else {
            TextItem textItem = (TextItem) item;
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.binding.titleText.setText(textItem.text);
            headerViewHolder.binding.executePendingBindings();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Must agree with the type test in onBindViewHolder, or the holder casts there fail.
        if (viewType == 2) {
            TextRowBinding rowBinding = TextRowBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new OptionViewHolder(rowBinding);
        } else {
            TitleTextBinding titleTextBinding = TitleTextBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new HeaderViewHolder(titleTextBinding);
        }
        return holder;
    }

    interface OptionSelectListener {
        void onOptionSelected(int optionId);
    }

    private static class OptionViewHolder extends RecyclerView.ViewHolder {
        final TextRowBinding binding;

        OptionViewHolder(TextRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TitleTextBinding binding;

        HeaderViewHolder(TitleTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
