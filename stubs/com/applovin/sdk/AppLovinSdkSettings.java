/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.sdk.AppLovinSdkSettings.
 * It keeps and logs what it is given.
 */
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
    private boolean verboseLogging;
    private boolean muted;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
        Log.d(AppLovinSdk.TAG, "settings: verboseLogging=" + verboseLogging);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        Log.d(AppLovinSdk.TAG, "settings: muted=" + muted);
    }
}
