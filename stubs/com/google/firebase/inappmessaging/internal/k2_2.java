// Stands in for Firebase In-App Messaging (not served): its internal logging helper, under the
// obfuscated name the copied code calls.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

public final class k2_2 {

    static final String TAG = "FIAM.Headless";

    private k2_2() {
    }

    /** Logs a debug message under the In-App Messaging tag. */
    public static void a(String message) {
        Log.d(TAG, message);
    }
}
