/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.MaxAd,
 * one served ad as the listeners receive it. Only the members the code calls.
 */
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String placement;

    public MaxAd(String adUnitId, MaxAdFormat format, String placement) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.placement = placement;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    /** The placement the ad was loaded or shown for; "" when none was given. */
    public String getPlacement() {
        return placement != null ? placement : "";
    }

    /** No ad network fills here, so the stand-in itself is the network. */
    public String getNetworkName() {
        return "stand-in";
    }

    public String getCreativeId() {
        return adUnitId + "-" + format.getLabel();
    }

    /** Nothing is shown, so nothing is earned. */
    public double getRevenue() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format.getLabel() + ", placement=" + placement + "}";
    }
}
