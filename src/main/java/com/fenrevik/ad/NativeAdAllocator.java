/*
 * Hands one native ad from a shared NativeAdLoader to a NativeAdListener and keeps it until it
 * expires or destroy is called. load stores the listener and registers loadCallback as a pending
 * loader listener. It then tries to take a preloaded ad, and asks the loader for more only if none
 * is held. Loader reports run loadCallback, which repeats the take step; a failure reaches the
 * listener only when still no ad is held. Nothing is delivered before load has set the listener.
 */
package com.fenrevik.ad;

import com.google.android.gms.ads.nativead.NativeAd;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class NativeAdAllocator {
    private NativeAd nativeAd;
    private NativeAdListener listener;
    private NativeAdLoader loader;
    /**
     * Zero makes the first check count as expired; releasing the ad is then a no-op because no ad
     * is held yet.
     */
    private long lastLoadTime = 0;

    private NativeAdLoader.LoadListener loadCallback = new NativeAdLoader.LoadListener() {
        @Override
        public void onAdFailed() {
            Timber.d("onFailureToLoadNativeAd() fail to load ad. hashCode:%d", hashCode());

            allocateNativeAdIfExists();

            // Failure is reported only if the retry above still left no ad held; the callback is
            // then queued for removal from the loader's listeners.
            if (nativeAd == null) {
                listener.onFailure();

                loader.addRemovedListener(loadCallback);
            }
        }

        @Override
        public void onNativeAdLoaded() {
            Timber.d("onNativeAdLoaded() fail to load ad. hashCode:%d", hashCode());

            allocateNativeAdIfExists();
            loadNativeAd();
        }
    };

    public interface NativeAdListener {
        void onAdLoaded(@NotNull NativeAd ad);
        void onFailure();
    }

    public NativeAdAllocator(@NotNull NativeAdLoader loader) {
        this.loader = loader;
    }

    private void allocateNativeAdIfExists() {
        long elapsedTime = System.currentTimeMillis() - lastLoadTime;
        Timber.d("allocateNativeAdIfExists() elapsedTime:%d", elapsedTime);
        // A held ad expires after 30 seconds
        if (elapsedTime > 30000L) {
            Timber.d("allocateNativeAd() expiration.");
            destroyAd();
        }

        if (listener == null) {
            Timber.d("allocateNativeAd() callback is null.");
            return;
        }

        if (nativeAd != null) {
            Timber.d("allocateNativeAd() ad is already loaded. hashCode:%d", hashCode());
            listener.onAdLoaded(nativeAd);
            return;
        }

        NativeAd ad = loader.takeAd();
        if (ad != null) {
            Timber.d("allocateNativeAd() no need to load ad. hashCode:%d", hashCode());
            // Taking an ad restarts the expiry clock: if it is taken at t=0, a check at t=20000 ms
            // re-sends the same ad, while one at t=31000 ms destroys it and takes the next queued
            // ad.
            lastLoadTime = System.currentTimeMillis();
            nativeAd = ad;

            listener.onAdLoaded(nativeAd);
            // Once an ad is held the callback is queued for removal, so later loader notifications
            // no longer reach this allocator.
            loader.addRemovedListener(loadCallback);
        }
    }

    private void loadNativeAd() {
        if (nativeAd == null) {
            Timber.d("loadNativeAd() need to load ad. hashCode:%d", hashCode());
            loader.loadAd();
        }
    }

    public void destroy() {
        destroyAd();
        // The owner is gone, so stop listening to the shared loader.
        loader.addRemovedListener(loadCallback);
    }

    private void destroyAd() {
        if (nativeAd != null) {
            Timber.d("destroy() destroy ad. hashCode:%d", hashCode());
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public void load(@NotNull NativeAdListener listener) {
        this.listener = listener;

        loader.addPendingListener(loadCallback);
        allocateNativeAdIfExists();
        loadNativeAd();
    }
}
