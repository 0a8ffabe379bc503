/*
 * Feeds coupon items into a recycler view as gift rows. Each holder wraps an inflated prize-info
 * binding, and each bind wraps the item at its position in a new view model. Items live in the
 * inherited list, which replaceItems swaps out wholesale before a full refresh.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.adapter.ListItem;
import app.databinding.PrizeInfoBinding;

import com.fenrevik.base.BaseActivity;

import app.model.CouponItem;

import java.util.List;

class GiftListAdapter extends ItemListAdapter {

    // Fields

    protected BaseActivity activity;

    // Nested Types

    private static class GiftViewHolder extends RecyclerView.ViewHolder {

        // Fields

        final PrizeInfoBinding binding;

        // Initializer

        GiftViewHolder(PrizeInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // Initializer

    GiftListAdapter(BaseActivity activity) {
        this.activity = activity;
        // Starts with an empty observable list, so getItemCount works before any data arrives.
        items = new ObservableArrayList<>();
    }

    // RecyclerView.Adapter Implementation

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void replaceItems(List<ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        // Signals a full data change, so every visible row is rebound and no per-item animation
        // runs.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both casts assume that every item is a CouponItem and that every holder came from
        // onCreateViewHolder; anything else throws ClassCastException.
        CouponItem item = (CouponItem)items.get(position);
        GiftViewHolder viewHolder = (GiftViewHolder)holder;

        GiftItemViewModel model = new GiftItemViewModel(activity, item);
        viewHolder.binding.setInfo(model);
        // Applies the bindings now rather than on the next frame, so a recycled row never briefly
        // shows its previous item.
        viewHolder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false because the recycler view attaches the row itself; the parent
        // still supplies layout params.
        PrizeInfoBinding binding = PrizeInfoBinding.inflate(inflater, parent, false);
        return new GiftViewHolder(binding);
    }
}
