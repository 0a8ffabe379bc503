/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served; the ad service can't be had here): com.google.android.gms.ads.AdRequest
 * and its Builder. Only the members the code calls.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_APP_ID_MISSING = 8;

    private final AdInfo adInfo;

    private AdRequest(Builder builder) {
        this.adInfo = builder.adInfo;
    }

    @Override
    public String toString() {
        return "AdRequest{adInfo=" + adInfo + "}";
    }

    public static class Builder {
        private AdInfo adInfo;

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
