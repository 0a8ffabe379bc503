/*
 * Stand-in for the Unity SCAR adapter (its pieces that no project file holds; the ad service can't be had here): com.unity3d.scar.adapter.common.h_2,
 * the listener of a rewarded ad.
 */
package com.unity3d.scar.adapter.common;

public interface h_2 {
    void onAdOpened();

    void onUserEarnedReward();

    void onAdClosed();
}
