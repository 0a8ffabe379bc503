/*
 * Loads and shows an AdMob app-open ad each time the app process returns to the foreground. The
 * constructor reads the ad unit id, registers for activity callbacks so the latest started or
 * resumed activity is kept as the host for showing, and observes ProcessLifecycleOwner so every
 * process ON_START calls showAdIfAvailable. That method shows a cached ad under four hours old
 * when nothing blocks it, or else calls fetchAd. Failed loads go through reloadAd, which retries
 * after an exponentially growing delay. Load, show and paid outcomes are logged as Firebase
 * Analytics events.
 */
package com.fenrevik.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevik.R
import com.fenrevik.playabletutorial.PlayableTutorialHelper
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class AppOpenManager(private val application: Application) :
    LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The single cached ad. It is null before the first load and after the ad is dismissed or
     * fails to show.
     */
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var currentActivity: Activity? = null
    /**
     * Set true only once the ad is actually on screen and false on dismissal, so a second ON_START
     * during display cannot show another ad.
     */
    private var isShowingAd = false
    /**
     * Epoch millis of the last successful load. The initial 0 never counts as fresh, because
     * isAdAvailable checks appOpenAd for null first.
     */
    private var loadTime: Long = 0

    private var adUnitId: String
    private var retryAttempt = 0   // used to retry loading the ad with exponential backoff

    init {
        adUnitId = application.getString(R.string.ad_mob_app_open_id)
        application.registerActivityLifecycleCallbacks(this)
        // The process lifecycle sends ON_START when the app's first activity starts after all of
        // them were stopped, not on each switch between activities.
        val lifecycleEventObserver = LifecycleEventObserver { _, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_START) {
                showAdIfAvailable()
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance. Setting it true before leaving
         * the app skips the ad on the next foreground return only, because showAdIfAvailable
         * clears it each time.
         */
        private var willComeBackSoon = false

        fun setWillComeBackSoon(value: Boolean) {
            willComeBackSoon = value
        }

    }

    /**
     * Request an ad.
     */
    private fun fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return
        }
        // Each call replaces the stored callback. The anonymous object reads and writes this
        // manager's fields directly.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                loadTime = Date().time
                // Resetting the counter makes the next run of failures start again from the
                // shortest delay.
                retryAttempt = 0
                /** Reporting revenue data */
                ad.setOnPaidEventListener { adValue -> logAdRevenue(this@AppOpenManager, adValue) }
                FirebaseAnalytics.getInstance(application).logEvent("app_open_succeeded_to_load", null)
            }

            private fun logAdRevenue(manager: AppOpenManager, adValue: AdValue) {
                val adRevenueBundle = Bundle()
                // valueMicros is in millionths of the currency unit, so 1,500,000 micros is logged
                // as 1.5.
                adRevenueBundle.putDouble("adRevenue", adValue.valueMicros.toDouble() / 1000000)
                // precision types: 0 unknown, 1 estimated, 2 publisher provided, 3 precise
                when(adValue.precisionType) {
                    1 -> adRevenueBundle.putString("precisionType", "ESTIMATED")
                    2 -> adRevenueBundle.putString("precisionType", "PUBLISHER_PROVIDED")
                    3 -> adRevenueBundle.putString("precisionType", "PRECISE")
                    0 -> adRevenueBundle.putString("precisionType", "UNKNOWN")
                }
                FirebaseAnalytics.getInstance(manager.application).logEvent("app_open_paid", adRevenueBundle)
            }
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // reloadAd increments retryAttempt and posts fetchAd on the main looper after
                // 2^min(6, attempt) seconds. The first failure waits 2 s, the third waits 8 s, and
                // the sixth and every later one wait 64 s.
                reloadAd()
                val failedToLoadBundle = Bundle()
                failedToLoadBundle.putString("domain", loadAdError.domain)
                when (loadAdError.code) {
                    AdRequest.ERROR_CODE_INTERNAL_ERROR -> failedToLoadBundle.putString("errorCode", "INTERNAL_ERROR")
                    AdRequest.ERROR_CODE_INVALID_REQUEST -> failedToLoadBundle.putString("errorCode", "INVALID_REQUEST")
                    AdRequest.ERROR_CODE_NETWORK_ERROR ->  failedToLoadBundle.putString("errorCode", "NETWORK_ERROR")
                    AdRequest.ERROR_CODE_NO_FILL ->  failedToLoadBundle.putString("errorCode", "NO_FILL")
                    AdRequest.ERROR_CODE_APP_ID_MISSING ->  failedToLoadBundle.putString("errorCode", "APP_ID_MISSING")
                    9 ->  failedToLoadBundle.putString("errorCode", "MEDIATION_NO_FILL")
                    11 ->  failedToLoadBundle.putString("errorCode", "INVALID_AD_STRING")
                    10 ->  failedToLoadBundle.putString("errorCode", "REQUEST_ID_MISMATCH")
                }
                FirebaseAnalytics.getInstance(application).logEvent("app_open_failed_to_load", failedToLoadBundle)
            }
        }
        val request = getAdRequest()
        // loadCallback was assigned just above, so the non-null assertion holds here.
        AppOpenAd.load(
            application,
            adUnitId,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback!!
        )
    }

    /**
     * Creates and returns ad request.
     */
    private fun getAdRequest() = AdRequest.Builder().build()

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(hours: Long): Boolean {
        // Example: an ad loaded at 10:00 is still fresh at 13:59 (3 h 59 min < 4 h) and stale at
        // 14:00.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600 * 1000
        return dateDifference < numMilliSecondsPerHour * hours
    }

    /**
     * Check if ad exists and can be shown.
     */
    private fun isAdAvailable(): Boolean = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)


    /**
     * Schedules another ad load with exponential backoff.
     */
    private fun reloadAd() {
        // you could add more checks like: if immediately reload returns error with NO_FILL (via onAdFailedToLoad) -> wait a minute an try again
        // this is just a naive implementaion which uses an exponantional backoff for retries
        retryAttempt++
        val delayMillis = TimeUnit.SECONDS.toMillis(
            2.0.pow(minOf(6.0, retryAttempt.toDouble())).toLong()
        )
            // every retry will take longer to start, maximum is 64s (1min 4s)
        Handler(Looper.getMainLooper()).postDelayed({ fetchAd() }, delayMillis)
    }

    /**
     * Show the ad if one isn't already showing.
     */
    private fun showAdIfAvailable() {
        // All four checks must pass. When an ad is cached but held back, for example by an active
        // tutorial, the else branch calls fetchAd, which returns at once because an unused ad
        // already exists.
        if (!isShowingAd && isAdAvailable() && !PlayableTutorialHelper.isTutorialActive(application) && !willComeBackSoon) {
            val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false

                    fetchAd()
                }

                // This drops the unshowable ad, logs the failure and requests a new ad.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // isShowingAd is not set here, because onAdShowedFullScreenContent never ran
                    // for this ad.
                    appOpenAd = null
                    fetchAd()
                    val failedToShowBundle = Bundle()
                    failedToShowBundle.putString("domain", adError.domain)
                    when (adError.code) {
                        AdRequest.ERROR_CODE_INTERNAL_ERROR -> failedToShowBundle.putString("errorCode", "INTERNAL_ERROR")
                        AdRequest.ERROR_CODE_INVALID_REQUEST -> failedToShowBundle.putString("errorCode", "INVALID_REQUEST")
                        AdRequest.ERROR_CODE_NETWORK_ERROR ->  failedToShowBundle.putString("errorCode", "NETWORK_ERROR")
                        AdRequest.ERROR_CODE_NO_FILL ->  failedToShowBundle.putString("errorCode", "NO_FILL")
                        AdRequest.ERROR_CODE_APP_ID_MISSING ->  failedToShowBundle.putString("errorCode", "APP_ID_MISSING")
                        9 ->  failedToShowBundle.putString("errorCode", "MEDIATION_NO_FILL")
                        11 ->  failedToShowBundle.putString("errorCode", "INVALID_AD_STRING")
                        10 ->  failedToShowBundle.putString("errorCode", "REQUEST_ID_MISMATCH")
                    }
                    FirebaseAnalytics.getInstance(application).logEvent("app_open_failed_to_show", failedToShowBundle)
                }

                // This flag, not the call to show, is what blocks further show attempts while the
                // ad is displayed.
                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true

                    FirebaseAnalytics.getInstance(application).logEvent("app_open_succeeded_to_show", null)
                }
            }
            // The callback must be attached before show so the dismiss and failure events reach
            // it.
            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // With no current activity the ad is not shown and stays cached for the next ON_START.
            currentActivity?.let { appOpenAd?.show(it) }
        } else {
            fetchAd()
        }
        // The flag is cleared after both branches, so one setWillComeBackSoon(true) suppresses
        // exactly one foreground check.
        willComeBackSoon = false
    }

    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    /**
     * Updated on both start and resume, so the most recently visible activity hosts the ad.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing.
    }

    override fun onActivityPaused(activity: Activity) {
        // Do nothing.
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // Do nothing.
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared when any activity is destroyed, even one that is not the current activity. No ad
        // can show until another activity starts or resumes.
        currentActivity = null
    }
}
