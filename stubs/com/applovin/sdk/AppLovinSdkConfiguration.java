/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.sdk.AppLovinSdkConfiguration,
 * what initializeSdk hands its listener. The code reads no member of it; it is logged.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    private final String mediationProvider;

    AppLovinSdkConfiguration(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{mediationProvider=" + mediationProvider + "}";
    }
}
