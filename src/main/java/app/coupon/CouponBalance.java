/*
 * Gson-mapped coupon id and ticket count, both starting at zero.
 */
package app.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponBalance implements Serializable {

    // Fields

    @SerializedName("coupon_id")
    public int couponId = 0;

    @SerializedName("ticket")
    public int ticket = 0;
}
