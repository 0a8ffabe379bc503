/*
 * Stand-in for SafeDK (ad monitoring; not served): com.safedk.android.utils.Logger,
 * which writes to the Android log.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "SafeDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
