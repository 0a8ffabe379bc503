/*
 * Gson-mapped prize entry record with device, prize and coupon ids, the entrant's contact details,
 * and shipped and confirmed status. Every string defaults to empty and both status ints default to
 * 0. Implementing Serializable allows it to be placed in an Intent or Bundle.
 */
package app.userdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrizeEntryForm implements Serializable {
    @SerializedName("device_uuid")
    public String deviceUuid = "";
    @SerializedName("prizes_id")
    public String prizesId = "";
    @SerializedName("campaign_prize_id")
    public String campaignPrizeId = "";
    @SerializedName("coupon_gift_id")
    public String couponGiftId = "";
    @SerializedName("coupon_exchange_id")
    public String couponExchangeId = "";
    @SerializedName("name")
    public String name = "";
    @SerializedName("first_name")
    public String firstName = "";
    @SerializedName("last_name")
    public String lastName = "";
    @SerializedName("comment")
    public String comment = "";
    @SerializedName("age")
    public String age = "";
    @SerializedName("email")
    public String email = "";
    @SerializedName("postcode")
    public String postcode = "";
    @SerializedName("prefecture")
    public String prefecture = "";
    @SerializedName("address")
    public String address = "";
    @SerializedName("phone")
    public String phone = "";
    @SerializedName("sex")
    public String sex = "";

    @SerializedName("shipped")
    public int shipped = 0;
    @SerializedName("confirmed")
    public int confirmed = 0;

    /**
     * Only the exact value 1 counts as confirmed; the default 0 and any other number do not.
     */
    public boolean isConfirmed() {
        return confirmed == 1;
    }
}
