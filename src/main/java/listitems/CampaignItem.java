package listitems;

import model.CampaignPrize;

/**
 * A campaign row (view type 5, the large row) of the prize list's All tab.
 */
public class CampaignItem extends TypedListItem {

    public final CampaignPrize prize;

    public CampaignItem(CampaignPrize prize) {
        super(5);
        this.prize = prize;
    }
}
