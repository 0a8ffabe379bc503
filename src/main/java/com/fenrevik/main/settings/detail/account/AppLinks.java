/*
 * Backs a view of eight companion puzzle apps, giving each a label and colour that show whether it
 * is linked, plus a method that opens its store page. Link state comes from the per-app uuid keys
 * that AccountPresenter.loadAccount writes to the puzzle preferences in the Done state, combined
 * with a deleted_user flag. All labels and colours are fixed at construction, so a preference
 * change shows only when a new instance is built. Each open method plays the tap sound, opens the
 * market listing by a string-resource name, logs an Open_Store event naming the app, and sets
 * AppOpenManager's willComeBackSoon flag to true.
 */
package com.fenrevik.main.settings.detail.account;

import androidx.core.content.ContextCompat;

import com.fenrevik.R;
import com.fenrevik.ad.AppOpenManager;
import com.fenrevik.base.BaseActivity;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;
import app.imaging.PrefStore;

public class AppLinks {
    private BaseActivity activity;

    /**
     * Each label and colour pair is assigned together, both linked or both unlinked.
     */
    public final String numplLabel;
    public final int numplColor;

    /**
     * Opens the listing named by R.string.storeNumplName and logs it with app "numpl"; the seven
     * other open methods differ only in these two values.
     */
    public void openNumplStore() {
        activity.playTapSound();
        AppUtils.openMarket(activity, activity.getString(R.string.storeNumplName));

        AnalyticsEvents.logEventWithParam(activity, "Open_Store", "App", "numpl");
        // Every open method ends the same way, setting the flag after the market launch call
        // returns.
        AppOpenManager.Companion.setWillComeBackSoon(true);
    }


    public final String logicLabel;
    public final int logicColor;

    public void openLogicStore() {
        activity.playTapSound();
        AppUtils.openMarket(activity, activity.getString(R.string.storeLogicName));

        AnalyticsEvents.logEventWithParam(activity, "Open_Store", "App", "logic");
        AppOpenManager.Companion.setWillComeBackSoon(true);
    }


    public final String crossLabel;
    public final int crossColor;

    public void openCrossStore() {
        activity.playTapSound();
        AppUtils.openMarket(activity, activity.getString(R.string.storeCrossName));

        AnalyticsEvents.logEventWithParam(activity, "Open_Store", "App", "cross");
        AppOpenManager.Companion.setWillComeBackSoon(true);
    }


    public final String linkLabel;
    public final int linkColor;

    public void openLinkStore() {
        activity.playTapSound();
        AppUtils.openMarket(activity, activity.getString(R.string.storeLinkName));

        AnalyticsEvents.logEventWithParam(activity, "Open_Store", "App", "link");
        AppOpenManager.Companion.setWillComeBackSoon(true);
    }


    public final String coloringLabel;
    public final int coloringColor;

    public void openColoringStore() {
        activity.playTapSound();
        AppUtils.openMarket(activity, activity.getString(R.string.storeColoringName));

        AnalyticsEvents.logEventWithParam(activity, "Open_Store", "App", "coloring");
        AppOpenManager.Companion.setWillComeBackSoon(true);
    }


    public final String jigsawLabel;
    public final int jigsawColor;

    public void openJigsawStore() {
        activity.playTapSound();
        AppUtils.openMarket(activity, activity.getString(R.string.storeJigsawName));

        AnalyticsEvents.logEventWithParam(activity, "Open_Store", "App", "jigsaw");
        AppOpenManager.Companion.setWillComeBackSoon(true);
    }


    public final String slideLabel;
    public final int slideColor;

    public void openSlideStore() {
        activity.playTapSound();
        AppUtils.openMarket(activity, activity.getString(R.string.storeSlideName));

        AnalyticsEvents.logEventWithParam(activity, "Open_Store", "App", "slide");
        AppOpenManager.Companion.setWillComeBackSoon(true);
    }


    public final String solitaireLabel;
    public final int solitaireColor;

    public void openSolitaireStore() {
        activity.playTapSound();
        AppUtils.openMarket(activity, activity.getString(R.string.storeSolitaireName));

        AnalyticsEvents.logEventWithParam(activity, "Open_Store", "App", "solitaire");
        AppOpenManager.Companion.setWillComeBackSoon(true);
    }


    AppLinks(BaseActivity activity) {
        this.activity = activity;

        // Reads the same puzzle preferences that AccountPresenter writes.
        PrefStore prefs = PrefStore.getPuzzlePrefs(activity);
        String linkedLabel = activity.getString(R.string.linkedText);
        String unlinkedLabel = activity.getString(R.string.unlinkedText);
        // Colours are resolved once through ContextCompat, so every app uses the same two values.
        int linkedColor = ContextCompat.getColor(activity, R.color.colorLinked);
        int unlinkedColor = ContextCompat.getColor(activity, R.color.colorUnlinked);
        // One deleted_user flag overrides all eight stored uuids: when true every app shows as
        // unlinked.
        boolean deletedUser = prefs.getBoolean("deleted_user", false);

        // An app counts as linked only with a non-empty stored uuid and no deleted flag; for
        // example uuid_numpl "x1" with deleted_user false gives linkedLabel and linkedColor, while
        // a missing key reads as "" and gives the unlinked pair.
        if (!prefs.getStringOrDefault("uuid_numpl","").equals("") && !deletedUser) {
            numplLabel = linkedLabel;
            numplColor = linkedColor;
        } else {
            numplLabel = unlinkedLabel;
            numplColor = unlinkedColor;
        }

        if (!prefs.getStringOrDefault("uuid_logic","").equals("") && !deletedUser) {
            logicLabel = linkedLabel;
            logicColor = linkedColor;
        } else {
            logicLabel = unlinkedLabel;
            logicColor = unlinkedColor;
        }

        if (!prefs.getStringOrDefault("uuid_cross","").equals("") && !deletedUser) {
            crossLabel = linkedLabel;
            crossColor = linkedColor;
        } else {
            crossLabel = unlinkedLabel;
            crossColor = unlinkedColor;
        }

        if (!prefs.getStringOrDefault("uuid_link","").equals("") && !deletedUser) {
            linkLabel = linkedLabel;
            linkColor = linkedColor;
        } else {
            linkLabel = unlinkedLabel;
            linkColor = unlinkedColor;
        }

        if (!prefs.getStringOrDefault("uuid_coloring","").equals("") && !deletedUser) {
            coloringLabel = linkedLabel;
            coloringColor = linkedColor;
        } else {
            coloringLabel = unlinkedLabel;
            coloringColor = unlinkedColor;
        }

        if (!prefs.getStringOrDefault("uuid_jigsaw","").equals("") && !deletedUser) {
            jigsawLabel = linkedLabel;
            jigsawColor = linkedColor;
        } else {
            jigsawLabel = unlinkedLabel;
            jigsawColor = unlinkedColor;
        }

        if (!prefs.getStringOrDefault("uuid_slide","").equals("") && !deletedUser) {
            slideLabel = linkedLabel;
            slideColor = linkedColor;
        } else {
            slideLabel = unlinkedLabel;
            slideColor = unlinkedColor;
        }

        // Each block follows the same rule; adding an app means a new field pair, a new uuid key
        // and a matching write in AccountPresenter.
        if (!prefs.getStringOrDefault("uuid_solitaire","").equals("") && !deletedUser) {
            solitaireLabel = linkedLabel;
            solitaireColor = linkedColor;
        } else {
            solitaireLabel = unlinkedLabel;
            solitaireColor = unlinkedColor;
        }
    }
}
