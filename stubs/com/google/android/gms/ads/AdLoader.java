/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served; the ad service can't be had here): com.google.android.gms.ads.AdLoader
 * and its Builder, for native ads. loadAds keeps and logs the request and, on the main thread as
 * the SDK does, hands the listener the number of native ads asked for (they show nothing), then
 * reports an impression for each.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private static final String TAG = "AdLoader(stand-in)";

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private final NativeAdOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loading;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
        this.options = builder.options;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAds(AdRequest request, final int maxNumberOfAds) {
        Log.d(TAG, "loadAds " + adUnitId + " count=" + maxNumberOfAds + " " + request + " " + options);
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < maxNumberOfAds; i++) {
                    // The last ad of the batch is handed over once loading has ended.
                    loading = i < maxNumberOfAds - 1;
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoaded(new NativeAd(adUnitId + "#" + (i + 1)));
                    }
                    if (adListener != null) {
                        adListener.onAdImpression();
                    }
                }
                loading = false;
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
