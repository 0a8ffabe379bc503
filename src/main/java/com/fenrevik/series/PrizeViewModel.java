/*
 * Builds every value a data-bound prize card shows for one series list row: texts, drawables,
 * colors and visibility flags derived from the row's prize and the series' game type. The
 * constructor works them all out up front, so each is final. Only statusText is observable, and
 * refreshStatus can update it later. The per-game puzzle id stored under the "uuid_*" preference
 * keys decides whether the overlay shows. Taps go to play, which hands the prize id to the
 * listener, or to openDetail, which opens the prize's detail URL in another app and logs an
 * analytics event.
 */
package com.fenrevik.series;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.fenrevik.R;
import com.fenrevik.ad.AppOpenManager;
import com.fenrevik.base.BaseActivity;

import java.util.HashMap;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;

import timber.log.Timber;

public class PrizeViewModel {

    private BaseActivity baseActivity;
    /**
     * May be null; play then only plays the tap sound.
     */
    private PrizeSelectListener listener;
    public final SeriesItem item;

    public final String title;
    public final String subtitle;
    public final String label;
    public final String caption;

    public final String url;
    public final String imageUrl;

    /**
     * The only value that can change after construction; refreshStatus recomputes it from the
     * prize so bound views update without rebuilding this model.
     */
    public final ObservableField<String> statusText = new ObservableField<>();

    public final Drawable icon;
    public final Drawable bgDrawable;
    public final Drawable iconDrawable;
    public final Drawable bannerDrawable;

    public final int labelColor;
    public final int bannerColor;

    public final int mainVisibility; //0:VISIBLE, 4:INVISIBLE, 8:GONE
    public final int overlayVisibility; //0:VISIBLE, 4:INVISIBLE, 8:GONE
    public final int lockVisibility; //0:VISIBLE, 4:INVISIBLE, 8:GONE
    public final int badgeVisibility; //0:VISIBLE, 4:INVISIBLE, 8:GONE
    public final int checkVisibility; //0:VISIBLE, 4:INVISIBLE, 8:GONE
    public final int warnVisibility; //0:VISIBLE, 4:INVISIBLE, 8:GONE

    /**
     * Returns the prize's own label, which is not always the same as the label field: campaign
     * rows fill that field from a string resource instead.
     */
    public String getLabel() {
        return item.prize.label;
    }

    PrizeViewModel(BaseActivity activity, PrizeSelectListener listener, SeriesItem item, SeriesActivity.GameType gameType) {
        baseActivity = activity;
        this.listener = listener;
        this.item = item;

        title = item.prize.title;
        subtitle = item.prize.getSubtitle(activity);
        url = item.prize.url;
        imageUrl = item.prize.imageUrl;
        statusText.set(item.prize.getStatusText(baseActivity));

        // Campaign rows show the main section and no check or warn mark. Their label depends on
        // count: a count of 3 gives the active text in the accent color, while 0 or below gives
        // the inactive text in the default text color.
        if (item.itemType == SeriesItem.CAMPAIGN) {
            mainVisibility = View.VISIBLE;
            icon = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_campaign);
            checkVisibility = View.GONE;
            warnVisibility = View.GONE;

            if (item.prize.count > 0) {
                label = activity.getString(R.string.campaign_active);
                labelColor = ContextCompat.getColor(activity, R.color.accent);
            }
            else {
                label = activity.getString(R.string.campaign_inactive);
                labelColor = ContextCompat.getColor(activity, R.color.text_default);
            }
        }
        else {
            // Ordinary prize rows hide the main section, take their label from the prize status
            // and always use the accent color. Closed prizes show the warn mark and open ones show
            // the check mark.
            mainVisibility = View.GONE;
            label = item.prize.getStatusLabel(baseActivity);
            labelColor = ContextCompat.getColor(activity, R.color.accent);

            if (item.prize.isClosed()) {
                icon = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_prize_closed);
                checkVisibility = View.GONE;
                warnVisibility = View.VISIBLE;
            }
            else {
                icon = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_prize_open);
                checkVisibility = View.VISIBLE;
                warnVisibility = View.GONE;
            }
        }

        lockVisibility = item.prize.isLocked() ? View.VISIBLE : View.GONE;
        badgeVisibility = item.prize.showsBadge() ? View.VISIBLE : View.GONE;

        // Each game type maps to its own preference key, type name, background and icon. The
        // default branch covers SLIDE and any type not listed, so every path assigns all four
        // values the final fields need.
        PrefStore pref = PrefStore.getPuzzlePrefs(activity);
        String puzzleId;

        SeriesActivity.GameType type = gameType;
        String strType;

        switch (type) {
            case NUMPL:
                puzzleId = pref.getStringOrDefault("uuid_numpl", "");
                strType = activity.getString(R.string.name_numpl);
                bgDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.bg_numpl);
                iconDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_numpl);
                break;
            case LOGIC:
                puzzleId = pref.getStringOrDefault("uuid_logic", "");
                strType = activity.getString(R.string.name_logic);
                bgDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.bg_logic);
                iconDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_logic);
                break;
            case CROSS:
                puzzleId = pref.getStringOrDefault("uuid_cross", "");
                strType = activity.getString(R.string.name_cross);
                bgDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.bg_cross);
                iconDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_cross);
                break;
            case LINK:
                puzzleId = pref.getStringOrDefault("uuid_link", "");
                strType = activity.getString(R.string.name_link);
                bgDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.bg_link);
                iconDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_link);
                break;
            case JIGSAW:
                puzzleId = pref.getStringOrDefault("uuid_jigsaw", "");
                strType = activity.getString(R.string.name_jigsaw);
                bgDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.bg_jigsaw);
                iconDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_jigsaw);
                break;
            case COLORING:
                puzzleId = pref.getStringOrDefault("uuid_coloring", "");
                strType = activity.getString(R.string.name_coloring);
                bgDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.bg_coloring);
                iconDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_coloring);
                break;
            case SOLITAIRE:
                puzzleId = pref.getStringOrDefault("uuid_solitaire", "");
                strType = activity.getString(R.string.name_solitaire);
                bgDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.bg_solitaire);
                iconDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_solitaire);
                break;
            default:
                puzzleId = pref.getStringOrDefault("uuid_slide", "");
                strType = activity.getString(R.string.name_slide);
                bgDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.bg_slide);
                iconDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.ic_slide);
                break;
        }

        // An empty stored id, which is also the default when the key is missing, makes the overlay
        // INVISIBLE so it keeps its layout space; any stored id makes it VISIBLE.
        if (puzzleId.equals("")) {
            overlayVisibility = View.INVISIBLE;
        }
        else {
            overlayVisibility = View.VISIBLE;
        }

        // Only the slide series gets its own banner and banner color; every other type shares the
        // default banner with the default text color.
        if (type == SeriesActivity.GameType.SLIDE) {
            bannerDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.banner_slide);
            bannerColor = ContextCompat.getColor(activity, R.color.banner_slide);
        }
        else {
            bannerDrawable = AppUtils.getDrawableRes(baseActivity, R.drawable.banner_default);
            bannerColor = ContextCompat.getColor(activity, R.color.text_default);
        }

        // The type name chosen in the switch fills the caption's format argument.
        caption = activity.getString(R.string.series_caption, strType);
    }

    /**
     * The prize id reaches the listener as a string built with String.valueOf.
     */
    public void play() {
        baseActivity.playTapSound();

        if (listener != null) {
            listener.onPrizeSelected(String.valueOf(item.prize.prizeId));

            // The come-back-soon flag is set only when a listener actually received the selection.
            AppOpenManager.Companion.setWillComeBackSoon(true);
        }
    }

    public void openDetail() {
        Timber.d("PrizeID:%s url:%s", item.prize.prizeId, item.prize.detailUrl);
        baseActivity.playTapSound();

        // The detail URL is parsed as it stands and offered with ACTION_VIEW to whatever app
        // handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.prize.detailUrl));
        try {
            baseActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "no activity for url:%s", item.prize.detailUrl);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("PrizeID", item.prize.prizeId);
        params.put("URL", item.prize.detailUrl);

        AnalyticsEvents.logEventWithParams(baseActivity, "Prize_Detail", params);

        AppOpenManager.Companion.setWillComeBackSoon(true);
    }

    /**
     * Package-private so the owning list can update the status text of rows that are already
     * built.
     */
    void refreshStatus() {
        statusText.set(item.prize.getStatusText(baseActivity));
    }

    interface PrizeSelectListener {
        void onPrizeSelected(String prizeID);
    }
}
