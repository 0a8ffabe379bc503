package model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * A campaign prize: won by completing the campaign's puzzles and answering its question rather
 * than by points. It is listed and shown with the other prizes, so it is a PrizeItem; prizeId is
 * the campaign prize number the campaign puzzles are stored under and the apply request sends.
 */
public class CampaignPrize extends PrizeItem {

    /** What is shared after a campaign prize: the campaign's name and the prize's title. */
    public String getCampaignShareMessage(Context context) {
        return context.getString(com.fenrevik.R.string.campaign_share_format,
                campaignName != null ? campaignName : "", getDisplayName(context));
    }

    // Fields

    @SerializedName("campaign_id")
    public String campaignId;

    @SerializedName("campaign_prize_id")
    public String campaignPrizeId;

    @SerializedName("campaign_name")
    public String campaignName;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("remaining_count")
    public int remainingCount;

    @Override
    public String getSubtitle(Context context) {
        return subtitle != null ? subtitle : "";
    }
}
