/*
 * Turns a coupon item into the strings and visibility flags that a bound gift row displays,
 * reading the item afresh on each getter call.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.model.CouponItem;

public class GiftItemViewModel {

    // Fields

    private Context context;

    private CouponItem item;

    // Properties

    public String getTitle() { return item.title; }

    public String getImageUrl() { return item.image; }

    /**
     * The labels need a context, which the adapter passes in as its activity.
     */
    public String getShippingLabel() { return item.shippingLabel(context); }

    public String getExchangeLabel() { return item.exchangeLabel(context); }

    public String getStatusText() { return item.statusText; }

    public int getActionVisibility() { return item.isActionEnabled() ? View.VISIBLE : View.GONE; }

    /**
     * The visibility getters return VISIBLE or GONE, so hidden parts take no space. Badge, ticket
     * and shipped each show only when their field is exactly 1.
     */
    public int getBadgeVisibility() { return item.badge == 1 ? View.VISIBLE : View.GONE; }

    public int getTicketVisibility() { return item.ticket == 1 ? View.VISIBLE : View.GONE; }

    public int getShippedVisibility() { return item.shipped == 1 ? View.VISIBLE : View.GONE; }

    // Initializer

    GiftItemViewModel(Context context, CouponItem item) {
        this.context = context;
        this.item = item;
    }
}
