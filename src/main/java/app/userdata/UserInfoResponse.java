/*
 * Response wrapper whose "userinfo" object Gson maps onto a PrizeEntryForm.
 */
package app.userdata;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {
    @SerializedName("userinfo")
    public PrizeEntryForm userInfo;
}
