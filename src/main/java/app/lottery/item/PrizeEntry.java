package app.lottery.item;

import androidx.annotation.Nullable;

import app.lottery.model.Coupon;
import model.PrizeItem;

/**
 * A lottery prize row with the coupon the user got for it, if any (null when there is none).
 */
public class PrizeEntry extends LotteryEntry {
    public final PrizeItem prize;

    @Nullable
    public final Coupon coupon;

    public PrizeEntry(PrizeItem prize, @Nullable Coupon coupon) {
        super(1);
        this.prize = prize;
        this.coupon = coupon;
    }
}
