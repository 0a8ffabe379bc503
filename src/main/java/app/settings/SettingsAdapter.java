/*
 * RecyclerView adapter for the settings list, mixing section headers with setting rows. It keeps
 * its own observable list, whose contents setItems replaces wholesale. Each item's viewType picks
 * the holder: 2 gives a SettingViewHolder bound to a new SettingItemViewModel, and any other value
 * gives a HeaderViewHolder bound to a new HeaderViewModel. onCreateViewHolder and onBindViewHolder
 * both branch on the same value 2, so a new view type needs both changed together.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HeaderBinding;
import app.databinding.ItemBinding;

import com.fenrevik.main.MainTabActivity;

import settingitems.HeaderRow;
import settingitems.Item;
import settingitems.SettingRow;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MainTabActivity activity;
    private ObservableList<Item> items;

    SettingsAdapter(MainTabActivity activity) {
        this.activity = activity;
        this.items = new ObservableArrayList<>();
    }

    void setItems(List<Item> items) {
        // A null or empty list is ignored and the previous rows stay, so this call can never empty
        // the list.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            // With no item-level diffing, a full refresh is the only notification that covers
            // every kind of change.
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item, so whoever builds the list decides the layout.
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item source = items.get(position);
        if (source.viewType == 2) {
            SettingViewHolder cell = (SettingViewHolder) holder;
            // Because each bind builds a fresh view model, changes made in place to the row object
            // appear the next time it is bound.
            SettingItemViewModel model = new SettingItemViewModel(activity, (SettingRow) source);
            cell.binding.setViewModel(model);
            // The binding is applied now rather than on the next frame, so a recycled view never
            // shows the previous row's text.
            cell.binding.executePendingBindings();
        } else {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            HeaderViewModel model = new HeaderViewModel((HeaderRow) source);
            header.binding.setItem(model);
            header.binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == 2) {
            HeaderBinding binding = HeaderBinding.inflate(LayoutInflater.from(activity), parent, false);
            // Type 2 pairs SettingViewHolder with the inflated HeaderBinding, and onBindViewHolder
            // casts to SettingViewHolder for this same type.
            vh = new SettingViewHolder(binding);
        } else {
            ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(activity), parent, false);
            vh = new HeaderViewHolder(binding);
        }
        return vh;
    }

    private static class SettingViewHolder extends RecyclerView.ViewHolder {
        final HeaderBinding binding;

        SettingViewHolder(HeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ItemBinding binding;

        HeaderViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
