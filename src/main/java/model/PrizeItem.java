package model;

import android.content.Context;

import com.fenrevik.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One prize as the server lists it: a prize of the prize tab (GET /prizes/prize), a lottery of the
 * lottery list (GET /prizes/lotterylist) or the prize an application answer carries. Every key is
 * optional: a missing string stays null and a missing number 0. The int flags (featured, oneUnit,
 * flash, ...) mean yes only when they are exactly 1.
 */
public class PrizeItem implements Serializable {

    // Fields

    /**
     * Numeric text; it goes into the apply path and is parsed as an int for analytics.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("prize_id")
    public int prizeId;

    @SerializedName("lottery_id")
    public String lotteryId;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    @SerializedName("label")
    public String label;

    @SerializedName("description")
    public String description;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("url")
    public String url;

    @SerializedName("detail_url")
    public String detailUrl;

    @SerializedName("shipping_type")
    public String shippingType;

    @SerializedName("share_text")
    public String shareText;

    /**
     * "yyyy/MM/dd HH:mm:ss".
     */
    @SerializedName("deadline")
    public String deadline;

    @SerializedName("mark")
    public String mark;

    /**
     * Points the user has put into this prize so far.
     */
    @SerializedName("applied_point")
    public int appliedPoint;

    @SerializedName("point")
    public int point;

    @SerializedName("featured")
    public int featured;

    @SerializedName("one_unit")
    public int oneUnit;

    @SerializedName("flash")
    public int flash;

    @SerializedName("number_of_winners")
    public int numberOfWinners;

    /**
     * Seconds left until the prize closes; the list screens count it down in place.
     */
    @SerializedName("remaining_seconds")
    public int remainingSeconds;

    /**
     * Seconds left until the lottery is drawn; counted down in place below an hour.
     */
    @SerializedName("countdown")
    public int countdown;

    @SerializedName("status")
    public int status;

    @SerializedName("type")
    public int type;

    @SerializedName("count")
    public int count;

    @SerializedName("total")
    public int total;

    @SerializedName("rank")
    public int rank;

    @SerializedName("checked")
    public int checked;

    @SerializedName("drawn")
    public int drawn;

    @SerializedName("visible")
    public int visible;

    // Properties

    public boolean isFeatured() {
        return featured == 1;
    }

    public boolean isOneUnit() {
        return oneUnit == 1;
    }

    public boolean isFlash() {
        return flash == 1;
    }

    // Display (series screen)

    /**
     * The kind of prize as a series row labels it: flash, one unit or featured; "" for a plain
     * prize.
     */
    public String getStatusLabel(android.content.Context context) {
        if (isFlash()) {
            return context.getString(com.fenrevik.R.string.prize_label_flash);
        }
        if (isOneUnit()) {
            return context.getString(com.fenrevik.R.string.prize_label_one_unit);
        }
        if (isFeatured()) {
            return context.getString(com.fenrevik.R.string.prize_label_featured);
        }
        return "";
    }

    /**
     * No time is left to apply for the prize.
     */
    public boolean isLocked() {
        return remainingSeconds <= 0;
    }

    // Display (prize tab)

    /**
     * Where the prize stands: Yet until it has been drawn, Done once drawn.
     */
    public enum State {Yet, Done}

    public State getState() {
        return drawn == 1 ? State.Done : State.Yet;
    }

    public String getName(Context context) {
        return name != null ? name : "";
    }

    public String getBrandName(Context context) {
        return mark != null ? mark : "";
    }

    /**
     * The points the user has put into the prize so far.
     */
    public String getSubtitle(Context context) {
        return context.getString(R.string.prize_applied_point_format, appliedPoint);
    }

    public String getDateText(Context context) {
        return context.getString(R.string.prize_deadline_format, deadline != null ? deadline : "");
    }

    /**
     * The time left to apply, from remainingSeconds (counted down in place below an hour): closed at
     * 0, minutes and seconds below an hour, hours below a day, days beyond.
     */
    public String getTitle(Context context) {
        int seconds = remainingSeconds;
        if (seconds <= 0) {
            return context.getString(R.string.prize_remaining_closed);
        } else if (seconds < 3600) {
            return context.getString(R.string.prize_remaining_minutes, seconds / 60, seconds % 60);
        } else if (seconds < 86400) {
            return context.getString(R.string.prize_remaining_hours, seconds / 3600);
        }
        return context.getString(R.string.prize_remaining_days, seconds / 86400);
    }

    /**
     * A prize the user has already put points into shows the applied block instead of the plain one.
     */
    public boolean usesSecondaryLayout() {
        return appliedPoint > 0;
    }

    public boolean showsBadge() {
        return mark != null && !mark.isEmpty();
    }

    /**
     * The apply button shows while the prize is still open.
     */
    public boolean showsButton() {
        return getState() == State.Yet && remainingSeconds > 0;
    }
}
