/*
 * Gson model of one gift offered for coupons, with its ticket cost, shipping type and link.
 */
package app.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GiftItem implements Serializable {

    // Fields

    @SerializedName("coupon_gift_id")
    public String couponGiftId;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("ticket")
    public int ticket;

    @SerializedName("shipping_type")
    public String shippingType;

    @SerializedName("url")
    public String url;

    /**
     * Filled from the num_exchange key and left at 0 when that key is absent.
     */
    @SerializedName("num_exchange")
    public int exchangeCount;
}
