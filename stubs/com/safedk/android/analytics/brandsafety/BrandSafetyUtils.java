/*
 * Stand-in for SafeDK (ad monitoring; not served): com.safedk.android.analytics.brandsafety.BrandSafetyUtils.
 * It logs the click-through intent an SDK starts.
 */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

import com.safedk.android.utils.Logger;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
        Logger.d("BrandSafetyUtils", sdkPackage + " click " + intent);
    }
}
