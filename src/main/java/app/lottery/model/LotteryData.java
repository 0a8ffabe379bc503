/*
 * Gson-mapped lottery response holding three lists, each starting empty. A key missing from the
 * JSON keeps its empty list, while an explicit JSON null sets the field to null.
 */
package app.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import model.CampaignPrize;
import model.PrizeItem;

public class LotteryData implements Serializable {
    @SerializedName("lottery")
    public ArrayList<PrizeItem> lotteries = new ArrayList<>();

    @SerializedName("campaign")
    public ArrayList<CampaignPrize> campaigns = new ArrayList<>();

    @SerializedName("coupon")
    public ArrayList<Coupon> coupons = new ArrayList<>();
}
