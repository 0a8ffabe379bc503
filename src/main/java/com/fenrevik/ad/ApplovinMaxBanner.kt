/*
 * Hosts an AppLovin MAX adaptive banner inside a FrameLayout and picks its ad unit and placement
 * from a bannerLocation XML attribute. The constructor reads that attribute and sets a placeholder
 * background. Outside edit mode it then creates, adds, loads and auto-refreshes a MaxAdView. The
 * view is its own ad and revenue listener and passes load, display-failure and revenue events to
 * AdEventTracker under the location label. pauseAd, resumeAd and destroyAd act on the shared
 * adView and are called by the lifecycle observer in ApplovinMaxAdBanner.kt, while onMeasure keeps
 * the container height equal to padding plus the adaptive banner height.
 */
package com.fenrevik.ad

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.imaging.AppUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.fenrevik.R
import graphics.TintedDrawable
import timber.log.Timber

/**
 * The context must be an Activity, because createAdView and getBannerHeight cast it outside edit
 * mode, and any other context throws ClassCastException.
 */
class ApplovinMaxBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), MaxAdViewAdListener, MaxAdRevenueListener {
    /**
     * Stays null in edit mode, which is why every ad method reaches it through safe calls.
     */
    private var adView: MaxAdView? = null

    private val bannerLocation: BannerLocation

    private var adUnitId: String


    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.ApplovinMaxBanner, defStyle, 0)) {
            // The attribute is an ordinal index into BannerLocation, so 0 maps to PUZZLE and 1 to
            // MAIN, the default. Reordering the enum changes what existing layouts select, and
            // values outside 0..1 throw.
            bannerLocation =
                BannerLocation.values()[getInt(R.styleable.ApplovinMaxBanner_bannerLocation, BannerLocation.MAIN.ordinal)]
            recycle()
        }

        // Any location other than PUZZLE uses the main ad unit string.
        adUnitId = if (bannerLocation == BannerLocation.PUZZLE) {
            context.getString(R.string.applovin_banner_puzzle)
        } else {
            context.getString(R.string.applovin_banner_main)
        }

        setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.banner_background, null))
        foregroundGravity = Gravity.CENTER
        // When the placeholder drawable exists it replaces the background color set above, so that
        // color shows only if the drawable is missing.
        ContextCompat.getDrawable(context, R.drawable.banner_placeholder)?.let {
            background = TintedDrawable(it)
        }

        createAdView()
    }

    private fun createAdView() {
        if (isInEditMode) {
            return
        }
        // Create the adView.
        adView = MaxAdView(
            adUnitId,
            context as Activity
        ).also { adView ->
            adView.setListener(this)
            adView.setRevenueListener(this)
            // The placement is the lowercase name from BannerLocation.toString, and
            // onAdRevenuePaid later reads it back as ad.placement.
            adView.setPlacement(bannerLocation.toString())
            adView.setGravity(Gravity.CENTER)

            // Calculate the height of the ad using MaxAdFormat.BANNER
            val heightInPixels: Int = getBannerHeight()

            val width = ViewGroup.LayoutParams.MATCH_PARENT

            // LayoutParams here is FrameLayout.LayoutParams, and its height comes from the same
            // getBannerHeight that onMeasure uses, so the ad and its container agree.
            adView.layoutParams = LayoutParams(width, heightInPixels)

            // Set ad view to occupy the entire available width for adaptive banners.
            adView.setExtraParameter("adaptive_banner", "true")
            addView(adView)

            adView.loadAd()

            // Start automatically refreshing ads (for viewable ad units)
            adView.startAutoRefresh()
        }
    }

    fun destroyAd() {
        adView?.destroy()
    }

    fun pauseAd() {
        // Hiding the ad view and stopping refresh keeps it from fetching new ads while the host is
        // paused.
        adView?.visibility = View.GONE
        adView?.stopAutoRefresh()
    }

    fun resumeAd() {
        adView?.visibility = View.VISIBLE
        // A fresh ad is requested before refresh restarts, so every resume triggers a load.
        adView?.loadAd()
        adView?.startAutoRefresh()
    }

    override fun onAdClicked(maxAd: MaxAd) {
        timber.log.Timber.d("onAdLoaded -> $maxAd")
        // Clicks also call AppOpenManager.setWillComeBackSoon(true), and no other callback here
        // touches AppOpenManager.
        AppOpenManager.setWillComeBackSoon(true)
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
        timber.log.Timber.d("onAdLoaded -> $maxAd")
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        timber.log.Timber.d("onAdLoaded -> error:$error")
        AdEventTracker.logBannerDisplayFailed(context, bannerLocation.toString(), ad, error)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdExpanded(maxAd: MaxAd) {
        timber.log.Timber.d("onAdLoaded -> $maxAd")
    }

    override fun onAdHidden(maxAd: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        timber.log.Timber.d("onAdLoaded -> error:$error")
        AdEventTracker.logBannerLoadFailed(context, bannerLocation.toString(), error)
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        timber.log.Timber.d("onAdLoaded -> $maxAd")
        AdEventTracker.logBannerLoaded(context, bannerLocation.toString(), maxAd)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val revenue: Double = ad.revenue

        // Revenue is reported with the fixed label "banner" plus the ad's own placement, network
        // name, format label and ad unit.
        AdEventTracker.logAdRevenuePaid(context, revenue, "banner", ad.placement, ad.networkName, ad.format.label, ad.adUnitId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (isInEditMode) {
            return
        }

        val bannerHeight = getBannerHeight()
        val viewHeight = paddingTop + bannerHeight + paddingBottom

        // New heights are written only on a mismatch, and the parent uses the written layoutParams
        // height on its next measure pass. For example, with 8 px top and 8 px bottom padding and
        // a banner height of 100 px, viewHeight is 116.
        if (measuredHeight != viewHeight) {
            layoutParams.height = viewHeight
            adView?.layoutParams?.height = bannerHeight
            Timber.d("onMeasure() viewHeight:$viewHeight bannerHeight:$bannerHeight bannerHeightDP:${AppUtils.pxToDp(context, bannerHeight.toFloat())}")
        }
    }

    /**
     * toString gives the lowercase names used as the placement and as the tracker location label,
     * and declaration order also fixes the XML attribute ordinals.
     */
    enum class BannerLocation {
        PUZZLE {
            override fun toString(): String {
                return "puzzle"
            }
        },
        MAIN {
            override fun toString(): String {
                return "main"
            }
        }
    }

    fun getBannerHeight(): Int {
        // Calculate the height of the ad using MaxAdFormat.BANNER
        val dpHeight = MaxAdFormat.BANNER.getAdaptiveSize(context as Activity).height
        return AppUtils.dpToPx(context, dpHeight.toFloat())
    }
}
