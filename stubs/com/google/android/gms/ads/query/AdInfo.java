/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served; the ad service can't be had here): com.google.android.gms.ads.query.AdInfo,
 * a query info paired with the ad string served for it.
 */
package com.google.android.gms.ads.query;

public class AdInfo {
    private final QueryInfo queryInfo;
    private final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }

    @Override
    public String toString() {
        return "AdInfo{query=" + queryInfo.getQuery() + ", adString=" + adString + "}";
    }
}
