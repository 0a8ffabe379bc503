package app.lottery.item;

import model.CampaignPrize;

/**
 * A campaign prize row of the lottery list.
 */
public class CampaignPrizeEntry extends LotteryEntry {
    public final CampaignPrize prize;

    public CampaignPrizeEntry(CampaignPrize prize) {
        super(2);
        this.prize = prize;
    }
}
