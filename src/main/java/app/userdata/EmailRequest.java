/*
 * Gson request body that nests the email fields under an "email" object.
 */
package app.userdata;

import com.google.gson.annotations.SerializedName;

public class EmailRequest {
    @SerializedName("email")
    public EmailBody email;

    /**
     * Every field starts as an empty string, so unset fields are sent as "" rather than omitted,
     * as Gson does with nulls.
     */
    public EmailRequest() {
        email = new EmailBody();
    }

    public class EmailBody {
        @SerializedName("device_uuid")
        public String deviceUuid = "";
        @SerializedName("prizes_id")
        public String prizesId = "";
        @SerializedName("campaign_prize_id")
        public String campaignPrizeId = "";
        @SerializedName("email")
        public String email = "";
    }
}
