/*
 * Gson model of a coupon reply that bundles the balance, the available gifts and past exchanges;
 * each field stays null when its key is missing.
 */
package app.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponResponse implements Serializable {

    // Fields

    @SerializedName("coupon")
    public CouponBalance coupon;

    @SerializedName("gift")
    public ArrayList<GiftItem> gifts;

    @SerializedName("history")
    public ArrayList<ExchangeHistory> history;
}
