/*
 * Display model for one exchange history row. It exposes the title, ticket text, registration
 * time, shipping state and a status label to data binding, and reopens registration for that
 * entry.
 */
package com.fenrevik.main.coupon;

import android.app.Activity;

import com.fenrevik.R;
import com.fenrevik.main.registration.RegistrationActivity;

import app.model.HistoryItem;

import timber.log.Timber;

public class CouponHistoryItem {

    private Activity activity;

    public final HistoryItem item;
    public final String name;
    public final String countText;
    public final String statusText;
    public final String expiryText;
    public boolean available;

    CouponHistoryItem(Activity activity, HistoryItem item) {
        this.activity = activity;
        this.item = item;
        this.name = item.history.title;
        this.countText = activity.getString(R.string.coupon_history_ticket, item.history.ticket);
        this.expiryText = item.history.registrationDatetime;
        // available takes the entry's isShipped value at construction time and is not refreshed
        // afterwards.
        this.available = this.item.history.isShipped();
        if ( available ) {
            this.statusText = activity.getString(R.string.coupon_history_status);
        } else {
            this.statusText = activity.getString(R.string.coupon_history_status);
        }
    }

    public String getImage() {
        return item.history.image;
    }

    public void redeem() {
        Timber.d("couponGiftId:%s", item.history.couponGiftId);
        // Unlike the gift row, no ticket balance is checked before opening registration.
        RegistrationActivity.startForCouponHistory(activity, item.history);
    }

}
