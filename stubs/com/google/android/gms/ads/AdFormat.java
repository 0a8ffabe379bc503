/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served; the ad service can't be had here): com.google.android.gms.ads.AdFormat.
 */
package com.google.android.gms.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
