/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.sdk.AppLovinMediationProvider.
 */
package com.applovin.sdk;

public class AppLovinMediationProvider {
    public static final String MAX = "max";
}
