/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.MaxRewardedAdListener.
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
