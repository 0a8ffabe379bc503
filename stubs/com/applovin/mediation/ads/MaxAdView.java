/*
 * Stand-in for AppLovin MAX (the ad service can't be had here): com.applovin.mediation.ads.MaxAdView,
 * a banner view. It keeps and logs what it is given; loadAd reports a loaded banner on the main
 * thread as the SDK does, and the banner shows nothing (the view stays empty).
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends RelativeLayout {
    private static final String TAG = "MaxAdView(stand-in)";

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private String placement;
    private boolean autoRefresh;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    /**
     * Every load reports success here, with a banner MaxAd posted to the main looper. The SDK
     * fetches from its network and may call onAdLoadFailed; this stub never reports failure,
     * display or revenue.
     */
    public void loadAd() {
        Log.d(TAG, "loadAd " + adUnitId + " placement=" + placement + " extras=" + extraParameters + " autoRefresh=" + autoRefresh);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoaded(new MaxAd(adUnitId, MaxAdFormat.BANNER, placement));
                }
            }
        });
    }

    /**
     * Only sets a flag that shows up in the log; this stub never reloads the banner, unlike the
     * SDK's timed refresh.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
        Log.d(TAG, "startAutoRefresh " + adUnitId);
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        Log.d(TAG, "stopAutoRefresh " + adUnitId);
    }

    public void destroy() {
        destroyed = true;
        autoRefresh = false;
        listener = null;
        revenueListener = null;
        handler.removeCallbacksAndMessages(null);
        Log.d(TAG, "destroy " + adUnitId);
    }
}
