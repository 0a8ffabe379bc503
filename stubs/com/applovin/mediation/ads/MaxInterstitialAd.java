/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.ads.MaxInterstitialAd.
 * It keeps and logs what it is given and calls back on later turns of the main loop as the SDK
 * does: loadAd reports a loaded ad; showAd shows nothing and reports the ad displayed, then, on a
 * later turn, its (zero) revenue and the ad hidden.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private static final String TAG = "MaxInterstitialAd(stand-in)";

    private final String adUnitId;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL, null));
                }
            }
        });
    }

    public void showAd(final String placement) {
        Log.d(TAG, "showAd " + adUnitId + " placement=" + placement + " ready=" + ready);
        final MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL, placement);
        final boolean wasReady = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!wasReady) {
                    listener.onAdDisplayFailed(ad, new MaxError("Ad not ready"));
                    return;
                }
                listener.onAdDisplayed(ad);
                // the ad closes on a later turn of the main loop, as the SDK's ad screen does
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (revenueListener != null) {
                            revenueListener.onAdRevenuePaid(ad);
                        }
                        if (listener != null) {
                            listener.onAdHidden(ad);
                        }
                    }
                });
            }
        });
    }

    public void destroy() {
        ready = false;
        revenueListener = null;
        handler.removeCallbacksAndMessages(null);
        Log.d(TAG, "destroy " + adUnitId);
    }
}
