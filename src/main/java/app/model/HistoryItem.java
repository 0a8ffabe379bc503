package app.model;

import app.coupon.ExchangeHistory;

/**
 * A row of the coupon screen's history tab (view type 2): one past exchange of tickets for a gift.
 */
public class HistoryItem extends CouponItem {

    public final ExchangeHistory history;

    public HistoryItem(ExchangeHistory history) {
        this.viewType = 2;
        this.history = history;
    }
}
