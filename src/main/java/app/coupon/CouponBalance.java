package app.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields keep their 0 default when the key is absent from the JSON.
 */
public class CouponBalance {

    // Fields

    @SerializedName("coupon_id")
    public int couponId = 0;

    @SerializedName("ticket")
    public int ticket = 0;
}
