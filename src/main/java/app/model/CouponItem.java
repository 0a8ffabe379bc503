package app.model;

import com.google.gson.annotations.SerializedName;

import app.adapter.ListItem;

/**
 * A list row of the gift screens. As the element of GET /prizes/winner it is filled by Gson from
 * the keys below; the flags (badge, ticket, shipped) mean yes only when exactly 1. viewType tells
 * the coupon list which row layout to use.
 */
public class CouponItem extends ListItem {

    // Fields

    /**
     * Not sent by the server; the row kinds built on this class set it.
     */
    public int viewType;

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
}
