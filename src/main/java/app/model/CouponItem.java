package app.model;

import android.content.Context;

import com.fenrevik.R;
import com.google.gson.annotations.SerializedName;

import app.adapter.ListItem;

/**
 * A list row of the gift screens. As the element of GET /prizes/winner it is filled by Gson from
 * the keys below; the flags (badge, ticket, shipped) mean yes only when exactly 1. viewType tells
 * the coupon list which row layout to use.
 */
public class CouponItem extends ListItem {

    // Fields (viewType, not sent by the server, is ListItem's: the row kinds built on this class set it)

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    @SerializedName("status_text")
    public String statusText;

    @SerializedName("badge")
    public int badge;

    @SerializedName("ticket")
    public int ticket;

    @SerializedName("shipped")
    public int shipped;

    /** Whether the prize has gone out, as the row's shipping line says it. */
    public String shippingLabel(Context context) {
        return context.getString(shipped == 1 ? R.string.coupon_item_shipped : R.string.coupon_item_preparing);
    }

    /** How the prize was had: exchanged for tickets, or won in a lottery. */
    public String exchangeLabel(Context context) {
        return context.getString(ticket == 1 ? R.string.coupon_item_exchanged : R.string.coupon_item_won);
    }

    /** A row is still open to follow up until its prize is shipped. */
    public boolean isActionEnabled() {
        return shipped != 1;
    }
}
