/*
 * Gson model of one past gift exchange. It mirrors the gift's id, title, image, ticket cost and
 * shipping type, and adds when the exchange was registered and whether it has shipped.
 */
package app.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExchangeHistory implements Serializable {

    // Fields

    @SerializedName("coupon_exchange_id")
    public String couponExchangeId;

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

    @SerializedName("shipped")
    public int shipped;

    @SerializedName("registration_datetime")
    public String registrationDatetime;

    @SerializedName("url")
    public String url;

    // Properties

    public boolean isShipped() {
        // Only the exact value 1 counts as shipped; 0 or any other number reads as not shipped.
        return shipped == 1;
    }
}
