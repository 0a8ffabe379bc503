/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.MaxAdFormat.
 * Only the members the code calls.
 */
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The adaptive banner size in dp for the activity's screen width: 50 dp high on phones, 90 dp
     * from a 728 dp wide screen on (the leaderboard size).
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        int widthDp = activity.getResources().getConfiguration().screenWidthDp;
        return new AppLovinSdkUtils.Size(widthDp >= 728 ? 90 : 50);
    }

    @Override
    public String toString() {
        return label;
    }
}
