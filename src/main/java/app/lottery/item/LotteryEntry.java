package app.lottery.item;

import app.adapter.ListItem;

/**
 * A row of the lottery list; viewType picks its layout (1: a lottery prize, 2: a campaign prize).
 */
public abstract class LotteryEntry extends ListItem {
    public final int viewType;

    protected LotteryEntry(int viewType) {
        this.viewType = viewType;
    }
}
