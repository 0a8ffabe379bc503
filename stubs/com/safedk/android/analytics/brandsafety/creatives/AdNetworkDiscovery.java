/*
 * Stand-in for SafeDK (ad monitoring; not served): com.safedk.android.analytics.brandsafety.creatives.AdNetworkDiscovery,
 * what SafeDK knows of one SDK: its configuration (d()).
 */
package com.safedk.android.analytics.brandsafety.creatives;

public class AdNetworkDiscovery {
    private final String sdk;
    private final AdNetworkConfiguration configuration = new AdNetworkConfiguration();

    AdNetworkDiscovery(String sdk) {
        this.sdk = sdk;
    }

    public AdNetworkConfiguration d() {
        return configuration;
    }

    @Override
    public String toString() {
        return "AdNetworkDiscovery{" + sdk + "}";
    }
}
