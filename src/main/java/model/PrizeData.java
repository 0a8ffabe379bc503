package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GET /prizes/prize/{userId}. As in LotteryData the keys are singular, and both lists
 * start empty, so a missing key leaves an empty list rather than null.
 */
public class PrizeData implements Serializable {

    @SerializedName("prize")
    public List<PrizeItem> prizes = new ArrayList<>();

    @SerializedName("campaign")
    public List<CampaignPrize> campaigns = new ArrayList<>();
}
