/*
 * Stand-in for SafeDK (ad monitoring; not served): com.safedk.android.internal.DexBridge.
 * It logs the application start it is told of; there is no monitoring service to start.
 */
package com.safedk.android.internal;

import android.app.Application;

import com.safedk.android.utils.Logger;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Logger.d("DexBridge", "appClassOnCreateBefore " + application.getClass().getName());
    }
}
