/*
 * Gson body naming which exchange a request concerns, with a contact email and the device UUID.
 */
package app.coupon;

import com.google.gson.annotations.SerializedName;

public class ExchangeRequest {

    // Field

    @SerializedName("coupon_exchange_id")
    public String couponExchangeId;

    @SerializedName("email")
    public String email;

    @SerializedName("device_uuid")
    public String deviceUuid;
}
