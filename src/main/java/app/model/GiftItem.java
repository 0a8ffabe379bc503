package app.model;

/**
 * A row of the coupon screen's gift tab (view type 1): a gift the user can exchange tickets for.
 */
public class GiftItem extends CouponItem {

    public final app.coupon.GiftItem gift;

    public GiftItem(app.coupon.GiftItem gift) {
        this.viewType = 1;
        this.gift = gift;
    }
}
