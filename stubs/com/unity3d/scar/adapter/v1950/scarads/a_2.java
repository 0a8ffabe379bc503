/*
 * Stand-in for the Unity SCAR adapter (its pieces that no project file holds; the ad service can't be had here): com.unity3d.scar.adapter.v1950.scarads.a_2,
 * an interstitial ad. Loading is the project's BaseAdLoader (an ad without query info reports an
 * error); a load with query info reports the ad loaded (on the main loop), and show shows nothing: it reports the ad
 * opened and, on a later turn of the main loop, closed (the SDK calls back on the main thread).
 */
package com.unity3d.scar.adapter.v1950.scarads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.AdLoadCallback;
import ads.AdRequest2;
import ads.scar.BaseAdLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.g_2;

public class a_2 extends BaseAdLoader {
    private static final String TAG = "ScarInterstitial(stand-in)";

    private final g_2 listener;

    public a_2(Context context, QueryInfo queryInfo, AdRequest2 request, d errorHandler, g_2 listener) {
        super(context, request, queryInfo, errorHandler);
        this.listener = listener;
    }

    public void b(AdLoadCallback callback) {
        loadAd(callback);
    }

    @Override
    protected void loadWithRequest(AdLoadCallback callback, AdRequest request) {
        Log.d(TAG, "load " + loaderConfig.getPlacementId() + " " + request);
        new Handler(Looper.getMainLooper()).post(callback::onAdLoaded);
    }

    @Override
    public void show(Activity activity) {
        Log.d(TAG, "show " + loaderConfig.getPlacementId() + " over " + activity.getClass().getName());
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            listener.onAdOpened();
            handler.post(() -> {
                listener.onAdClosed();
            });
        });
    }
}
