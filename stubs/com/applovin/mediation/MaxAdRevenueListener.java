/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.MaxAdRevenueListener.
 */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
