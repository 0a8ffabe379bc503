/*
 * Wraps one prize as a list row, tagged CAMPAIGN when it is a CampaignPrize and PRIZE otherwise.
 */
package com.fenrevik.series;

import app.adapter.ListItem;
import model.CampaignPrize;
import model.PrizeItem;

public class SeriesItem extends ListItem {

    static final int PRIZE = 1;
    static final int CAMPAIGN = 2;
    public final int itemType;
    public PrizeItem prize;

    SeriesItem(PrizeItem prize) {
        this.itemType = (prize instanceof CampaignPrize) ? CAMPAIGN : PRIZE;
        this.prize = prize;
    }
}
