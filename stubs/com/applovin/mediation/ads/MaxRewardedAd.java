/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.ads.MaxRewardedAd.
 * One instance per ad unit, as the SDK keeps them. It keeps and logs what it is given and calls
 * back on later turns of the main loop as the SDK does: loadAd reports a loaded ad; showAd shows
 * nothing and reports the ad displayed and the video started, then, on a later turn, the video
 * completed, the user rewarded, its (zero) revenue and the ad hidden.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final String TAG = "MaxRewardedAd(stand-in)";
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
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
                    listener.onAdLoaded(new MaxAd(adUnitId, MaxAdFormat.REWARDED, null));
                }
            }
        });
    }

    public void showAd(final String placement) {
        Log.d(TAG, "showAd " + adUnitId + " placement=" + placement + " ready=" + ready);
        final MaxAd ad = new MaxAd(adUnitId, MaxAdFormat.REWARDED, placement);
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
                listener.onRewardedVideoStarted(ad);
                // the video ends, pays and closes on a later turn of the main loop, as the SDK's ad screen does
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        listener.onRewardedVideoCompleted(ad);
                        listener.onUserRewarded(ad, new MaxReward("", 1));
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
        listener = null;
        revenueListener = null;
        handler.removeCallbacksAndMessages(null);
        synchronized (MaxRewardedAd.class) {
            instances.remove(adUnitId);
        }
        Log.d(TAG, "destroy " + adUnitId);
    }
}
