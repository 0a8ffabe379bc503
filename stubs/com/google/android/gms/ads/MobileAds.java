/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served; the ad service can't be had here): com.google.android.gms.ads.MobileAds.
 * initialize logs that it ran; there is no ad service to reach.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.d("MobileAds(stand-in)", "initialize " + context.getPackageName());
    }
}
