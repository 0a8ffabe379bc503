/*
 * Gson-mapped coupon record. Each field is filled from the snake_case JSON key in its annotation;
 * a key absent from the JSON leaves the field at null or 0.
 */
package app.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {
    @SerializedName("prizes_id")
    public String prizesId;

    @SerializedName("coupon_add_status_id")
    public String couponAddStatusId;

    @SerializedName("title")
    public String title;

    @SerializedName("ticket")
    public int ticket;

    @SerializedName("expiration_datetime")
    public String expirationDatetime;
}
