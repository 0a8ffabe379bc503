/*
 * Holds the list shown by one coupon tab, and its loading flag, for data binding. loadItems marks
 * loading, clears the list and converts the response on a background serial executor into gift or
 * history models, depending on the tab. The finished list is swapped in on the UI thread, which
 * turns loading off and notifies the items and empty bindings. setItems restores a saved list
 * without loading.
 */
package com.fenrevik.main.coupon;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import app.adapter.ListItem;
import app.coupon.CouponResponse;
import app.coupon.ExchangeHistory;
import com.fenrevik.BR;
import app.model.GiftItem;
import app.model.HistoryItem;

import java.util.ArrayList;

public class CouponListViewModel extends BaseObservable {

    private ArrayList<ListItem> items;
    public final ObservableBoolean loading = new ObservableBoolean(false);
    private Activity activity;
    private CouponListFragment.CouponTab tab;

    CouponListViewModel(Activity activity, CouponListFragment.CouponTab tab) {
        this.activity = activity;
        this.tab = tab;
        items = new ArrayList<ListItem>();
    }

    private void finishLoading() {
        loading.set(false);
        notifyPropertyChanged(BR.items);
        notifyPropertyChanged(BR.empty);
    }

    private void populateItems(CouponResponse couponData) {
        // A new list is built off the UI thread instead of filling items directly, so the bound
        // list is only ever replaced on the UI thread.
        ArrayList<ListItem> filled = new ArrayList<ListItem>();
        switch ( tab ) {
        case Gift:
            // Each network gift entry is wrapped in the app's GiftItem list model; history entries
            // likewise become HistoryItem.
            for (app.coupon.GiftItem item : couponData.gifts) {
                GiftItem giftItem = new GiftItem(item);
                filled.add(giftItem);
            }
            break;
        case History:
            for (ExchangeHistory item : couponData.history) {
                HistoryItem historyItem = new HistoryItem(item);
                filled.add(historyItem);
            }
            break;
        }
        activity.runOnUiThread(() -> {
            items = filled;
            finishLoading();
        });
    }

    void loadItems(CouponResponse response) {
        loading.set(true);
        // The list is cleared on the calling thread; the background task then fills a new list that
        // replaces it on the UI thread.
        items.clear();
        // The serial executor runs conversions one at a time in submission order, so when loads
        // overlap the last response submitted is the last one applied.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> populateItems(response));
    }

    @Bindable
    public ArrayList<ListItem> getItems() {
        return items;
    }

    @Bindable
    public boolean isEmpty() {
        // True while a load is in progress, because loadItems clears the list before the new one
        // arrives.
        return items.isEmpty();
    }

    void setItems(ArrayList<ListItem> items) {
        // A null list, such as when nothing was saved, leaves the current items and bindings
        // unchanged.
        if ( items != null ) {
            this.items = items;
            notifyPropertyChanged(BR.items);
            notifyPropertyChanged(BR.empty);
        }
    }

}
