/*
 * Keeps one AppLovin MAX interstitial loaded for a single placement and shows it on request. The
 * manager registers itself as the ad's event and revenue listener, forwards display events to the
 * optional InterstitialAdListener and reports them to AdEventTracker. Every dismissal or display
 * failure starts a new load, and a load failure schedules a retry on a main-looper handler with
 * growing delays. A rebuild can be requested at any time, but it only happens once
 * checkPendingReload finds no ad ready or showing.
 */
package com.fenrevik.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import timber.log.Timber

/**
 * With autoLoad false, no load starts until reloadAd or showAd is called.
 */
class InterstitialAdManager(

    private val activity: Activity,
    private val placement: String,
    private val unitId: String,
    private val autoLoad: Boolean,
    private val listener: InterstitialAdListener?,

    ) : MaxAdListener, MaxAdRevenueListener {

    companion object {
        /**
         * Runs when a scheduled retry fires: it clears the stale currentAd and reloads the same
         * instance.
         */
        private fun retryLoad(interstitialAdManager: InterstitialAdManager) {
            interstitialAdManager.currentAd = null
            interstitialAdManager.interstitialAd.loadAd()
            AdEventTracker.logInterstitialStartedLoading(interstitialAdManager.activity, interstitialAdManager.placement)
        }
    }

    private lateinit var interstitialAd: MaxInterstitialAd
    /**
     * True from onAdDisplayed until onAdHidden, so checkPendingReload never rebuilds an ad on
     * screen.
     */
    private var adDisplayed: Boolean = false
    private var retryAttempt = 0.0
    /**
     * Latest loaded ad, passed to the show-called event and cleared whenever a new load starts.
     */
    private var currentAd: MaxAd? = null
    /**
     * Set by requestReload and consumed by checkPendingReload, so the rebuild waits for a moment
     * the caller chooses.
     */
    private var needsReload: Boolean = false
    private val retryHandler = Handler(Looper.getMainLooper())
    private val retryRunnable = Runnable { retryLoad(this) }

    init {
        createAd()
    }

    private fun createAd() {
        if (unitId.isEmpty()){
            return
        }
        currentAd = null
        val ad = MaxInterstitialAd(unitId, activity)
        ad.setRevenueListener(this)
        ad.setListener(this)
        if (autoLoad) {
            ad.loadAd()
            AdEventTracker.logInterstitialStartedLoading(ad.activity, placement)
        }
        interstitialAd = ad
    }

    fun destroyAd() {
        // The retry is cancelled first so a pending runnable cannot call loadAd on the destroyed
        // ad.
        retryHandler.removeCallbacks(retryRunnable)
        interstitialAd.destroy()
        interstitialAd.setListener(null)
        currentAd = null
    }

    fun reloadAd() {
        interstitialAd.loadAd()
        AdEventTracker.logInterstitialStartedLoading(activity, placement)
    }

    fun requestReload() {
        needsReload = true
    }

    // Recreates the ad if a reload was requested and no ad is ready or showing
    fun checkPendingReload() {
        if (needsReload) {
            // If an ad is ready or showing, the flag is still cleared below, so the request is
            // dropped rather than kept.
            if (!interstitialAd.isReady && !adDisplayed) {
                destroyAd()
                createAd()
            }
            needsReload = false
        }
    }

    fun showAd() {
        // A ready ad leads to onAdDisplayed or onAdDisplayFailed; otherwise the listener hears
        // onUnavailable at once and a load begins for the next attempt.
        if (interstitialAd.isReady) {
            Timber.d("show() try to show. placement:${placement}");
            interstitialAd.showAd(placement)
            AdEventTracker.logInterstitialShowCalled(activity, placement, currentAd)
        } else {
            Timber.d("show() ad is not ready. placement:${placement}");
            listener?.onUnavailable()
            interstitialAd.loadAd()
            AdEventTracker.logInterstitialNotReady(activity, placement)
            AdEventTracker.logInterstitialStartedLoading(activity, placement)
        }
    }

    override fun onAdClicked(ad: MaxAd?) {
        Timber.d("Applovin interstitial ad is clicked. placement:${placement} ad: ${ad}");
        AppOpenManager.setWillComeBackSoon(true)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        Timber.d("onAdDisplayFailed. placement:${placement} ad: ${ad} error: ${error}");
        listener?.onUnavailable()
        // Loading again prepares the next showAd; adDisplayed is not touched here.
        currentAd = null
        interstitialAd.loadAd()
        AdEventTracker.logInterstitialDisplayFailed(activity, placement, ad, error)
        AdEventTracker.logInterstitialStartedLoading(activity, placement)
    }

    override fun onAdDisplayed(ad: MaxAd?) {
        Timber.d("onAdDisplayed. placement:${placement} ad: ${ad}");
        adDisplayed = true
        listener?.onShown()
        AdEventTracker.logInterstitialDisplayed(activity, placement, ad)
    }

    override fun onAdHidden(ad: MaxAd?) {
        Timber.d("Applovin interstitial ad is hidden. placement:${placement} ad: ${ad}");
        // Reset before the listener runs, so a checkPendingReload called from onHidden no longer
        // sees the ad as showing.
        adDisplayed = false
        listener?.onHidden()
        currentAd = null
        interstitialAd.loadAd()
        AdEventTracker.logInterstitialStartedLoading(activity, placement)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Timber.d("Applovin interstitial ad fail to load. placement:${placement} error -> ${error}");

        // Exponential backoff, capped at 64 seconds
        retryAttempt++
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt)).toLong())
        // Example: retryAttempt 1 waits 2 s, 3 waits 8 s, and 6 or more waits 64 s; onAdLoaded
        // resets the count.
        retryHandler.postDelayed(retryRunnable, delayMillis)

    }

    override fun onAdLoaded(ad: MaxAd?) {
        Timber.d("Applovin interstitial ad is loaded. placement:${placement} ad:$ad");
        retryAttempt = 0.0
        currentAd = ad
    }


    /**
     * Forwards revenue, network, placement, format label and unit id under the fixed type
     * "interstitial".
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val value = ad.getRevenue()
        val mediationPartnerName = ad.getNetworkName()
        val adPlacementId = ad.getPlacement()
        val format = ad.getFormat();
        val type = format.getLabel()
        val adUnitId = ad.getAdUnitId()

        AdEventTracker.logAdRevenuePaid(
                activity,
                value,
                "interstitial",
                adPlacementId,
                mediationPartnerName,
                type,
                adUnitId
        )
    }


}
