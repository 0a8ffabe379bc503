/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served; the ad service can't be had here): com.google.android.gms.ads.nativead.NativeAd,
 * a native ad with plain text assets naming itself, no icon and no rating. Only the members the
 * code calls.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final String name;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public NativeAd(String name) {
        this.name = name;
    }

    public String getHeadline() {
        return "Ad " + name;
    }

    public String getBody() {
        return "Stand-in native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Stand-in";
    }

    /** No icon is served. */
    public Image getIcon() {
        return null;
    }

    /** No rating is served. */
    public Double getStarRating() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(NativeAd.class.getName());
    }

    public void destroy() {
        Log.d("NativeAd(stand-in)", "destroy " + name);
    }
}
