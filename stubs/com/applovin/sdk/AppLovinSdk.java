/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.sdk.AppLovinSdk.
 * One instance per process; it keeps and logs what it is given, and initializeSdk reports
 * initialisation on the main thread as the SDK does.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
    static final String TAG = "AppLovinSdk(stand-in)";

    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String mediationProvider;
    private String userIdentifier;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        final AppLovinSdk sdk = getInstance(context);
        Log.d(TAG, "initializeSdk: provider=" + sdk.mediationProvider + " user=" + sdk.userIdentifier);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration(sdk.mediationProvider));
            }
        });
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
        Log.d(TAG, "setMediationProvider: " + mediationProvider);
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
        Log.d(TAG, "setUserIdentifier: " + userIdentifier);
    }
}
