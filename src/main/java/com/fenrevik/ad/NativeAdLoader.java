/*
 * Preloads batches of native ads through one AdLoader and queues them for callers that poll
 * takeAd. loadAd posts a request on the handler. Each received ad or load error counts toward the
 * batch, and when the count reaches batchSize the batch ends as a success if any ad is queued,
 * otherwise as a failure. Failures are retried one second later until five requests have been
 * made, and then listeners get onAdFailed. Listener additions and removals are only queued and are
 * applied at the start of each notification, so a callback can unregister itself while being
 * notified.
 */
package com.fenrevik.ad;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.fenrevik.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import app.imaging.AnalyticsEvents;
import app.imaging.AppUtils;

public class NativeAdLoader {
    private final Context context;
    private AdLoader adLoader;
    private String adapterName;
    private final AdType adType;
    private final String adUnitId;
    private final int maxAdCount;
    private final int batchSize;
    private int loadedCount;
    private int requestCount;

    private final List<LoadListener> listeners = new ArrayList<>();
    private final List<LoadListener> pendingRemovals = new ArrayList<>();
    private final List<LoadListener> pendingAdds = new ArrayList<>();

    private final Handler handler = new Handler();
    private Runnable autoReloadTask;
    private int reloadDelaySeconds = 0;

    private final Deque<NativeAd> preloadedAds = new ArrayDeque<>();

    public interface LoadListener {
        void onNativeAdLoaded();
        void onAdFailed();
    }

    public enum AdType {
        LIST,
        PRIZE,
        PUZZLE
    }

    public NativeAdLoader(Context context, AdType adType) {
        this(context, adType, 5);
    }

    public NativeAdLoader(Context context, AdType adType, int maxAdCount) {
        autoReloadTask = this::autoReload;
        adapterName = "";
        this.context = context;
        this.adType = adType;
        // Capped at 5, so 8 becomes 5 and 3 stays 3; a value of 0 makes loadAdWithDelay report
        // failure at once.
        this.maxAdCount = Math.min(5, maxAdCount);
        // Each request asks for batchSize ads, and a batch ends once that many ad or error
        // callbacks have been counted in loadedCount.
        this.batchSize = this.maxAdCount;

        if (adType == AdType.LIST) {
            adUnitId = context.getString(R.string.t);
        } else if (adType == AdType.PUZZLE) {
            adUnitId = context.getString(R.string.v);
        } else {
            adUnitId = context.getString(R.string.u);
        }

        setupAdLoader();

        // Initialize the number of request to 0.
        // If all AdLoader cases are "onAdFailedToLoad",
        // we will try to request new native ad when this member is less than max count(5).
        requestCount = 0;
    }

    private void setupAdLoader() {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adUnitId);
        adapterName = "";
        adLoader = adLoaderBuilder
                .forNativeAd(this::onNativeAdReceived)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        AppOpenManager.Companion.setWillComeBackSoon(true);
                    }

                    @Override
                    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                        Timber.d("AdMob Failed to load native ad. %s code:%d (%s)", loadAdError.getMessage(),
                                loadAdError.getCode(), adUnitId);
                        // Errors count toward the batch like received ads, so with a batch of 5,
                        // two ads and three errors still end the batch as a success.
                        ++loadedCount;
                        if (loadedCount == batchSize) {
                            onCompleteLoad();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        String name;
                        if (adType == AdType.LIST) {
                            name = "main";
                        } else if (adType == AdType.PRIZE) {
                            name = "prize";
                        } else {
                            name = "puzzle";
                        }

                        Timber.d("AdMob AdLoader.onAdImpression() view_name:%s adapter:%s", name, adapterName);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("view_name", name);
                        params.put("adapter", adapterName);
                        AnalyticsEvents.logEventWithParams(context, "admob_native_show", params);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();
    }

    private void onNativeAdReceived(final NativeAd ad) {
        Timber.d("AdMob - NativeAd loaded:%d (%s)- %s", preloadedAds.size() + 1, adUnitId, ad.getHeadline());
        // After destroy the adLoader is null, so late ads are destroyed and not counted.
        if (adLoader == null) {
            ad.destroy();
            return;
        }
        // Ads queue at the tail and takeAd polls the head, so callers get the oldest preloaded ad
        // first.
        preloadedAds.add(ad);

        ++loadedCount;
        if (loadedCount == batchSize) {
            onCompleteLoad();
        }

        // The name is overwritten by each received ad, so impressions log the adapter of the most
        // recently received ad, not necessarily of the one shown.
        ResponseInfo responseInfo = ad.getResponseInfo();
        if (responseInfo != null) {
            adapterName = responseInfo.getMediationAdapterClassName();
        }
    }

    private void autoReload() {
        Timber.d("Native Ad auto reload start.");
        clearAds();
        loadAd();
    }

    public void destroy() {
        Timber.d("destroy()");
        clearAds();
        listeners.clear();
        handler.removeCallbacks(autoReloadTask);
        autoReloadTask = null;
        // With the AdLoader gone, later loadAdMob runs go to the retry path, and ads that still
        // arrive are destroyed on receipt.
        adLoader = null;
    }

    public void loadAd() {
        loadAdWithDelay(0);
    }

    public void loadAdWithDelay(long delayMillis) {
        if (maxAdCount == 0) {
            Timber.d("loadNativeAd() load ad count is zero.");
            notifyFailure();
            return;
        }
        // The request runs later on the handler's thread, so this method returns before any
        // loading starts.
        handler.postDelayed(this::loadAdMob, delayMillis);
    }

    private void loadAdMob() {
        // Every attempt counts, including ones that stop before a request for lack of an AdLoader
        // or a network, so those also use up the five tries.
        ++requestCount;
        if (adLoader == null) {
            Timber.d("loadAdMob() AdLoader is not ready.");
            onFailToLoad();
            return;
        }

        if (!AppUtils.isNetworkConnected(context)) {
            onFailToLoad();
            return;
        }

        // A call made while a batch is still loading is dropped without counting as a failure or
        // scheduling a retry.
        if (adLoader.isLoading()) {
            return;
        }

        adLoader.loadAds(new AdRequest.Builder().build(), batchSize);
        loadedCount = 0;
    }

    private void onCompleteLoad() {
        Timber.d("onCompleteLoad()");
        if (preloadedAds.size() > 0) {
            onSuccessToLoad();
        } else {
            onFailToLoad();
        }
    }

    private void onFailToLoad() {
        Timber.d("onFailToLoad() mRequestCount:%d", requestCount);
        // Tries 1 to 4 each schedule another loadAd one second later; the fifth failure notifies
        // listeners and resets the count, so a later loadAd gets five fresh tries.
        if (requestCount < 5) {
            handler.postDelayed(this::loadAd, 1000L);
        } else {
            notifyFailure();
            requestCount = 0;
        }
    }

    private void notifyFailure() {
        // Queued adds are merged before queued removals, so a listener queued in both lists ends
        // up removed, and changes made by callbacks during the loop wait for the next
        // notification.
        listeners.addAll(pendingAdds);
        listeners.removeAll(pendingRemovals);
        pendingRemovals.clear();
        pendingAdds.clear();

        for (LoadListener listener : listeners) {
            listener.onAdFailed();
        }
    }

    private void notifyLoaded() {
        listeners.addAll(pendingAdds);
        listeners.removeAll(pendingRemovals);
        pendingRemovals.clear();
        pendingAdds.clear();

        for (LoadListener listener : listeners) {
            listener.onNativeAdLoaded();
        }
    }

    private void onSuccessToLoad() {
        Timber.d("onSuccessToLoad()");
        notifyLoaded();

        System.currentTimeMillis();
        requestCount = 0;
        // With a positive delay, autoReloadTask later destroys the queued ads and starts a new
        // batch.
        if (reloadDelaySeconds > 0) {
            handler.postDelayed(autoReloadTask, reloadDelaySeconds * 1000);
        }
    }

    private void clearAds() {
        for (NativeAd ad : preloadedAds) {
            ad.destroy();
        }
        preloadedAds.clear();
    }

    public NativeAd takeAd() {
        // Returns null when the queue is empty; a returned ad is removed, so each ad goes to one
        // caller.
        return preloadedAds.poll();
    }

    public void addRemovedListener(LoadListener listener) {
        // Duplicates are ignored; the removal takes effect at the start of the next notification.
        if (!pendingRemovals.contains(listener)) {
            pendingRemovals.add(listener);
        }
    }

    public void addPendingListener(LoadListener listener) {
        if (!pendingAdds.contains(listener)) {
            pendingAdds.add(listener);
        }
    }
}
