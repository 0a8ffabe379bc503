/*
 * Hosts the series screen for one game type: start() passes the type's enum ordinal in the
 * "app_type" extra, and onCreate turns it back into a GameType that SeriesFragment reads through
 * getGameType. The layout carries a banner ad whose pause, resume and destroy calls follow the
 * activity lifecycle, and creation logs a screen view and a start event.
 */
package com.fenrevik.series;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.BannerAdBinding2;
import app.imaging.AnalyticsEvents;

public class SeriesActivity extends BaseActivity {
    private BannerAdBinding2 binding;
    private GameType gameType;

    /**
     * Game types in declaration order; ordinals travel through intents and fragment arguments, so
     * reordering or inserting constants changes which type a stored ordinal means.
     */
    public enum GameType {
        NUMPL,
        LOGIC,
        CROSS,
        LINK,
        COLORING,
        JIGSAW,
        SLIDE,
        SOLITAIRE;

        @ColorRes
        int getColorRes() {
            switch (this) {
                case NUMPL:
                    return R.color.m;
                case LOGIC:
                    return R.color.l;
                case CROSS:
                    return R.color.g;
                case LINK:
                    return R.color.k;
                case COLORING:
                    return R.color.f;
                case JIGSAW:
                    return R.color.j;
                case SLIDE:
                    return R.color.n;
                case SOLITAIRE:
                    return R.color.o;
            }

            // Not reached while the switch covers every constant; it gives the compiler a result
            // on every path, as in getTitleRes below.
            throw new IllegalStateException();
        }

        @StringRes
        int getTitleRes() {
            switch (this) {
                case NUMPL:
                    return R.string.I;
                case LOGIC:
                    return R.string.H;
                case CROSS:
                    return R.string.E;
                case LINK:
                    return R.string.G;
                case COLORING:
                    return R.string.D;
                case JIGSAW:
                    return R.string.F;
                case SLIDE:
                    return R.string.Q;
                case SOLITAIRE:
                    return R.string.R;
            }

            throw new IllegalStateException();
        }
    }

    public static void start(Activity activity, GameType gameType) {
        Intent intent = new Intent(activity, SeriesActivity.class);
        intent.putExtra("app_type", gameType.ordinal());

        BaseActivity.launchActivity(activity, intent, 5);
    }

    /**
     * Does nothing below API 21, where Window.setStatusBarColor is unavailable.
     */
    public void setStatusBarColor2(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    public GameType getGameType() {
        return gameType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to 0, which is NUMPL; an ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        int typeInt = getIntent().getIntExtra("app_type", 0);
        gameType = GameType.values()[typeInt];

        binding = DataBindingUtil.setContentView(this, R.layout.series_activity);

        applyBackground();

        AnalyticsEvents.logViewItem(this, "Series");
        AnalyticsEvents.logEvent(this, "Series_Start");
    }

    @Override
    public void onDestroy() {
        binding.adBanner.destroyAd();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed only after super.onResume,
        // so it runs only while the activity is in the foreground.
        binding.adBanner.pauseAd();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.adBanner.resumeAd();
    }
}
