package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of an application (GET /prizes/applyprize/..., POST /campaign/apply). status names an
 * error ("error", "error_user", "error_apply", "error_apply_limit", "error_apply_puzzle"); any other
 * value is a success, which carries the new point balance and the prize or campaign as it now
 * stands.
 */
public class ApplyResponse implements Serializable {

    @SerializedName("status")
    public String status;

    @SerializedName("point")
    public int point;

    @SerializedName("prize")
    public PrizeItem prize;

    @SerializedName("campaign")
    public CampaignPrize campaign;
}
