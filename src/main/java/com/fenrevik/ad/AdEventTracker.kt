/*
 * Reports AppLovin MAX ad events to Firebase Analytics, and reports paid ad revenue to Adjust as
 * well. Most public methods pass a fixed event name to logEvent, which builds the parameter bundle
 * from the placement plus the optional ad and error. logAdRevenuePaid turns one paid ad into three
 * records: a custom Firebase event, an Adjust revenue entry and a Firebase ad_impression event.
 * The object keeps no state, so its methods can be called in any order.
 */
package com.fenrevik.ad

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

object AdEventTracker {

    /**
     * Keys depend on which arguments are present. A null adUnit drops network_name and
     * creative_id, and a null error drops error, so a call with both null sends only placement.
     * Every event is also written to the debug log with its bundle.
     */
    private fun logEvent(eventName: String, context: Context, placement: String, adUnit: MaxAd?, error: MaxError?) {
        val params = Bundle().apply {
            putString("placement", placement)
            if (adUnit != null) {
                putString("network_name", adUnit.networkName)
                putString("creative_id", adUnit.creativeId)
            }
            if (error != null) {
                putString("error", error.message)
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
        Timber.d("Log Firebase event. $eventName -> params:$params")
    }

    /**
     * Platform and currency are fixed here, so revenue must already be in US dollars. ad_format
     * and ad_unit_name come from the caller's label and unit id, not from a MaxAd.
     */
    private fun logAdImpression(context: Context, revenue: Double,
                                sourceName: String, adFormat: String, adUnitName: String) {
        val params = Bundle().apply {
            putString("ad_platform", "appLovin")
            putString("ad_source", sourceName)
            putString("ad_format", adFormat)
            putString("ad_unit_name", adUnitName)
            putDouble("value", revenue)
            putString("currency", "USD")
        }
        FirebaseAnalytics.getInstance(context).logEvent("ad_impression", params)
    }

    /**
     * Adjust records the revenue under the applovin_max_sdk source in USD, tagged with the
     * placement and the network passed as sourceName.
     */
    private fun trackAdjustRevenue(revenue: Double, placement: String, sourceName: String) {
        val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk").apply {
            setRevenue(revenue, "USD")
            setAdRevenuePlacement(placement)
            setAdRevenueNetwork(sourceName)
        }
        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    fun logBannerDisplayFailed(context: Context, placement: String, adUnit: MaxAd?, error: MaxError?) {
        logEvent("applovin_banner_display_failed", context, placement, adUnit, error)
    }

    /**
     * A failed load has no ad object, so adUnit is always null here and the bundle carries only
     * placement and error.
     */
    fun logBannerLoadFailed(context: Context, placement: String, error: MaxError?) {
        logEvent("applovin_banner_load_failed", context, placement, null, error)
    }

    fun logBannerLoaded(context: Context, placement: String, adUnit: MaxAd?) {
        logEvent("applovin_banner_loaded", context, placement, adUnit, null)
    }

    fun logInterstitialDisplayFailed(context: Context, placement: String, adUnit: MaxAd?, error: MaxError?) {
        logEvent("applovin_interstitial_display_failed", context, placement, adUnit, error)
    }

    fun logInterstitialDisplayed(context: Context, placement: String, adUnit: MaxAd?) {
        logEvent("applovin_interstitial_displayed", context, placement, adUnit, null)
    }

    fun logInterstitialNotReady(context: Context, placement: String) {
        logEvent("applovin_interstitial_not_ready", context, placement, null, null)
    }

    fun logInterstitialShowCalled(context: Context, placement: String, adUnit: MaxAd?) {
        logEvent("applovin_interstitial_show_method_called", context, placement, adUnit, null)
    }

    fun logInterstitialStartedLoading(context: Context, placement: String) {
        logEvent("applovin_interstitial_started_loading", context, placement, null, null)
    }

    /**
     * The steps run in a fixed order: the custom event, then Adjust, then ad_impression. format
     * goes to applovin_ad_revenue_paid, while formatLabel becomes ad_format in ad_impression and
     * unitId becomes ad_unit_name. Revenue 0.002 shows as 0.002 in both Firebase events and as
     * 0.002 USD in Adjust.
     */
    fun logAdRevenuePaid(context: Context, revenue: Double,
                         format: String, placement: String, networkName: String,
                         formatLabel: String, unitId: String) {
        val params = Bundle().apply {
            putDouble("revenue", revenue)
            putString("format", format)
            putString("placement", placement)
            putString("network_name", networkName)
        }
        FirebaseAnalytics.getInstance(context).logEvent("applovin_ad_revenue_paid", params)
        Timber.d("Log Firebase event. applovin_ad_revenue_paid -> params:$params")

        trackAdjustRevenue(revenue, placement, networkName)

        logAdImpression(context, revenue, networkName, formatLabel, unitId)
    }

    fun logRewardedDisplayFailed(context: Context, placement: String, adUnit: MaxAd?, error: MaxError?) {
        logEvent("applovin_rewarded_display_failed", context, placement, adUnit, error)
    }

    fun logRewardedNotReady(context: Context, placement: String, adUnit: MaxAd?) {
        logEvent("applovin_rewarded_not_ready", context, placement, adUnit, null)
    }

    fun logRewardedUserRewarded(context: Context, placement: String, adUnit: MaxAd?) {
        logEvent("applovin_rewarded_on_user_rewarded", context, placement, adUnit, null)
    }

    fun logRewardedShowCalled(context: Context, placement: String, adUnit: MaxAd?) {
        logEvent("applovin_rewarded_show_method_called", context, placement, adUnit, null)
    }

    fun logRewardedStarted(context: Context, placement: String, adUnit: MaxAd?) {
        logEvent("applovin_rewarded_started", context, placement, adUnit, null)
    }
}
