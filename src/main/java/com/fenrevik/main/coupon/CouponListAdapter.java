/*
 * Recycler adapter for the coupon lists that mixes two row kinds, chosen by each item's viewType:
 * 1 binds a gift row and 2 a history row. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder wraps the model in a fresh display object and binds it. The backing list is
 * replaced as a whole through replaceItems.
 */
package com.fenrevik.main.coupon;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.adapter.ListItem;
import app.databinding.CouponBinding2;
import app.databinding.CouponBinding3;
import app.model.CouponItem;
import app.model.GiftItem;
import app.model.HistoryItem;

import com.fenrevik.base.BaseActivity;

import java.util.List;

class CouponListAdapter extends ItemListAdapter {

    protected BaseActivity activity;

    CouponListAdapter(BaseActivity activity) {
        // items is a field of ItemListAdapter. It starts as an empty observable list, so the count
        // is 0 before the first replaceItems.
        this.activity = activity; items = new ObservableArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry must be a CouponItem; the viewType it carries is the same value
        // onCreateViewHolder switches on.
        return ((CouponItem)items.get(position)).viewType;
    }

    @Override
    public void replaceItems(List<ListItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // The whole list is redrawn, since no per-item change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponItem couponItem = (CouponItem) items.get(position);
        int type = couponItem.viewType;
        if ( type == 1 ) {
            GiftViewHolder itemHolder = (GiftViewHolder) holder;
            // A new CouponGiftItem is built on every bind, so its strings are always formatted
            // from the current model; type 1 items must be GiftItem instances.
            CouponGiftItem giftItem = new CouponGiftItem(activity, (GiftItem)couponItem);
            itemHolder.binding.setCoupon(giftItem);
            // Bindings are applied at once so a recycled row does not show its previous coupon
            // when drawn.
            itemHolder.binding.executePendingBindings();
        } else if ( type == 2 ) {
            HistoryViewHolder itemHolder = (HistoryViewHolder) holder;
            // Type 2 items must be HistoryItem instances.
            CouponHistoryItem historyItem = new CouponHistoryItem(activity, (HistoryItem)couponItem);
            itemHolder.binding.setCoupon(historyItem);
            itemHolder.binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch( viewType ) {
        case 1:
            holder = new GiftViewHolder(CouponBinding2.inflate(LayoutInflater.from(activity), parent, false));
            break;
        case 2:
            holder = new HistoryViewHolder(CouponBinding3.inflate(LayoutInflater.from(activity), parent, false));
            break;
        }

        return holder;
    }

    private static class GiftViewHolder extends RecyclerView.ViewHolder {

        final CouponBinding2 binding;

        GiftViewHolder(CouponBinding2 dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }
    }

    private static class HistoryViewHolder extends RecyclerView.ViewHolder {

        final CouponBinding3 binding;

        HistoryViewHolder(CouponBinding3 dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }
    }

}
