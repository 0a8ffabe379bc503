/*
 * Stand-in for the Unity SCAR adapter (its pieces that no project file holds; the ad service can't be had here): com.unity3d.scar.adapter.common.g_2,
 * the listener of an interstitial ad.
 */
package com.unity3d.scar.adapter.common;

public interface g_2 {
    void onAdOpened();

    void onAdClosed();
}
