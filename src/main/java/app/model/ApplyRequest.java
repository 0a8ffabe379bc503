package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /campaign/apply: the user applies for a campaign prize with the answer chosen in the
 * dialog.
 */
public class ApplyRequest {

    @SerializedName("device_uuid")
    public String uuid;

    @SerializedName("prize_id")
    public int prizeId;

    @SerializedName("answer")
    public String answer;
}
