/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.MaxAdViewAdListener.
 */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
