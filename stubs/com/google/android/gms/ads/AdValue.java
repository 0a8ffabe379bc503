/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served; the ad service can't be had here): com.google.android.gms.ads.AdValue,
 * the value an ad's paid event reports.
 */
package com.google.android.gms.ads;

public class AdValue {
    private final int precisionType;
    private final long valueMicros;

    public AdValue(int precisionType, long valueMicros) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }
}
