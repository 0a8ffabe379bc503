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

    // Display (lottery tab, results)

    /** The user won this lottery (status 1). */
    public boolean isWin() {
        return status == 1;
    }

    /**
     * A won lottery whose winner's form is still to be sent (checked 1): it stays among the
     * remaining lotteries after its result has been read.
     */
    public boolean isClosed() {
        return checked == 1;
    }

    /** The user has points in this lottery. */
    public boolean isEntered() {
        return count > 0;
    }

    /** The draw's outcome is there to show once drawn. */
    public boolean hasStatus() {
        return getState() == State.Done;
    }

    /** The prize carries a mark to show beside it. */
    public boolean hasPiece() {
        return mark != null && !mark.isEmpty();
    }

    /** The title, or the name when the server sent no title. */
    public String getDisplayName(Context context) {
        return title != null && !title.isEmpty() ? title : (name != null ? name : "");
    }

    /** The label of the link to the prize's page. */
    public String getUrlText(Context context) {
        return context.getString(R.string.lottery_url_text);
    }

    /** Drawing / won / not won. */
    public String getStatusText(Context context) {
        if (getState() == State.Yet) {
            return context.getString(R.string.lottery_status_yet);
        }
        return context.getString(isWin() ? R.string.lottery_status_win : R.string.lottery_status_lose);
    }

    /**
     * Before the draw, the time left until it (countdown, which the lottery tab counts down in
     * place); after it, the outcome.
     */
    public String getRemainingText(Context context) {
        if (getState() == State.Done) {
            return getStatusText(context);
        }
        int seconds = Math.max(countdown, 0);
        return context.getString(R.string.lottery_remaining_format,
                seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The result line: the prize's title with the user's points in it and rank. */
    public String getSummary(android.content.res.Resources resources) {
        return resources.getString(R.string.lottery_summary_format, title != null ? title : (name != null ? name : ""), count, rank);
    }

    /** What a winner shares: the server's share text, else a line made from the title. */
    public String getShareMessage(Context context) {
        if (shareText != null && !shareText.isEmpty()) {
            return shareText;
        }
        return context.getString(R.string.lottery_share_format, getDisplayName(context));
    }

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
     * Where the prize stands: Yet until the draw, Done once drawn (type 1, as the dummy lottery rows set it, lost draws included).
     */
    public enum State {Yet, Done}

    public State getState() {
        return type == 1 ? State.Done : State.Yet;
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
     * 0, minutes and seconds below an hour, hours below a day, days beyond; a drawn lottery's outcome
     * (its result pages head with this).
     */
    public String getTitle(Context context) {
        int seconds = remainingSeconds;
        if (getState() == State.Done) {
            return getStatusText(context);
        } else if (seconds <= 0) {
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
