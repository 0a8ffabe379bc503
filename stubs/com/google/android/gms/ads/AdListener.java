/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served; the ad service can't be had here): com.google.android.gms.ads.AdListener.
 * An ad loader calls these as its ads fail to load, make an impression or are clicked.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdClicked();

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    public abstract void onAdImpression();
}
