package listitems;

import model.PrizeItem;

/**
 * A prize row (view type 1) of the prize list.
 */
public class PrizeListItem extends TypedListItem {

    public final PrizeItem prize;

    public PrizeListItem(PrizeItem prize) {
        super(1);
        this.prize = prize;
    }
}
