/*
 * Shows a single in-house native video ad inside a transparent WebView and reports the outcome
 * through two callbacks. loadAd reads the advertising ID on a background thread, builds an HTML
 * page around it and loads that page as base64 data. The inner WebViewClient starts a 6-second
 * timeout when the page starts loading and marks the ad as loaded when the page finishes. The
 * timedOut and loaded flags make sure only the first of those two outcomes takes effect. Failures
 * are reported through onReceivedError from three places: a resource error, the timeout, or a
 * console message from the page saying no ad was found.
 */
package com.fenrevik.jigsaw.puzzle.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevik.ad.AppOpenManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InHouseVideoAdView @JvmOverloads @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility") constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Bound to the main dispatcher, so the coroutine in loadAd resumes on the UI thread before it
     * calls loadData.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val timeoutSeconds = 6L
    /**
     * Set only by handleTimeout; once true, onPageFinished ignores the page.
     */
    private var timedOut = false
    /**
     * Set only by onPageFinished; once true, handleTimeout does nothing.
     */
    private var loaded = false

    private var analytics: FirebaseAnalytics

    init {
        setupWebView()
        settings.javaScriptEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        webViewClient = InHouseWebViewClient()
        webChromeClient = InHouseChromeClient()
        // Returning true consumes only ACTION_MOVE events, so the content cannot be dragged or
        // scrolled, while taps still reach the WebView and can trigger ad clicks.
        setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }
        analytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Can be invoked more than once per load, because it is called from resource errors, the
     * timeout and the not-found console message.
     */
    var onReceivedError: (() -> Unit)? = null
    var onLoaded: (() -> Unit)? = null

    /**
     * Call once the callbacks are assigned, since loading may finish or fail soon after this
     * returns.
     */
    fun loadAd() {
        scope.launch{
            val adId = fetchAdId()
            val contentUri = adId?.run {
                buildHtml(this).toByteArray()
            }.run {
                // The encoded page goes straight into loadData with the "base64" encoding instead
                // of being loaded from a URL.
                Base64.encodeToString(this, Base64.NO_PADDING)
            }
            loadData(contentUri, "text/html", "base64")
        }
    }

    private fun setupWebView() {
    }

    private inner class InHouseWebViewClient : WebViewClient() {
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            analytics.logEvent("In_House_Ad_Error_Received", null)
            onReceivedError?.invoke()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Posts a check for 6 × 1000 = 6000 ms after every page start; it only reports a
            // failure if onPageFinished has not set loaded by then.
            Handler(Looper.getMainLooper()).postDelayed({ handleTimeout() }, timeoutSeconds * 1000)
        }

        private fun handleTimeout() {
            if (!loaded) {
                analytics.logEvent("In_House_Ad_Load_Timed_Out", null)
                timedOut = true
                onReceivedError?.invoke()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // If the timeout fired first, the late page is ignored and onLoaded is never called.
            if (!timedOut) {
                loaded = true
                injectVideoSizing()
                onLoaded?.invoke()
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request!!.url.toString()
            if (view != null) {
                // Store links are opened by an external activity. Returning true stops the WebView
                // from navigating to them itself.
                if (url.contains("market://")) {
                    analytics.logEvent("In_House_Ad_Click", null)
                    // Called before startActivity, so it runs even when no activity can handle the
                    // link and the exception is swallowed.
                    AppOpenManager.setWillComeBackSoon(true)
                    try {
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private inner class InHouseChromeClient : WebChromeClient() {
        override fun getDefaultVideoPoster(): Bitmap {
            // A newly created bitmap has all pixels set to zero, so this is a transparent 10×10
            // image in place of the default video poster.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.apply {
                // The ad script reports that no ad is available only through the console, so the
                // text is matched here and treated as an error. The message still goes to the
                // default handling.
                if (message().contains("Ad_notFound")) {
                    analytics.logEvent("In_House_Ad_Not_Found", null)
                    onReceivedError?.invoke()
                }
            }
            return super.onConsoleMessage(consoleMessage)
        }
    }

    private suspend fun fetchAdId(): String? {
        // The ID lookup blocks, so it runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // The real ID is returned only when limit-ad-tracking is off; that case and any
                // failure both return an empty string.
                if (!info.isLimitAdTrackingEnabled) {
                    info.id
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }
        }
    }

    private fun injectVideoSizing() {
        // Runs script in the loaded page. It reaches into the first iframe's document and makes
        // the first video container square, using the smaller side. For example, a 320×180
        // container becomes 180×180.
        loadUrl("""
            javascript:
                (function(){
                    const innerDoc = document.getElementsByTagName("iframe")[0].contentDocument;
                    const videoContainer = innerDoc.getElementsByClassName("im_ad_video")[0];
                    const size = Math.min(videoContainer.clientWidth, videoContainer.clientHeight);
                    videoContainer.style.width = size + "px";
                    videoContainer.style.height = size + "px";
                })();
        """)
    }

    /**
     * dvid is put directly into the ad config pushed to the loader script. The CSS stretches the
     * container div to fill the viewport.
     */
    private fun buildHtml(dvid: String): String {
        return """
            <!DOCTYPE HTML>
            <html>
            <head>
              <meta charset="utf-8">
              <meta name="viewport" content="width=device-width, initial-scale=1, shrink-to-fit=no">
              <style>
                html {
                    height: 100vh;
                }
                body {
                    height: 100%;
                    margin: 0;
                }
                div[id^=imobile_ad_native_] {
                    height: 100%;
                    width: 100%;
                }
              </style>
            </head>
            <body>
                <div id="imobile_ad_native_0"></div>
                <script async src="https://imp-adedge.i-mobile.co.jp/script/imp_spot_define.js?20160817"></script>
                <script>(window.adsbyimobile=window.adsbyimobile||[]).push({pid:0,mid:0,asid:0,type:"native",display:"inline",dvid:"$dvid",async:!0})</script>
            </body>
            </html>
        """.trimIndent()
    }
}
