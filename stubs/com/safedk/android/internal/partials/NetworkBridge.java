/*
 * Stand-in for SafeDK (ad monitoring; not served): com.safedk.android.internal.partials.NetworkBridge:
 * the streams followed per connection (a), and the log of WebView loads.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.internal.f_2;
import com.safedk.android.utils.Logger;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class NetworkBridge {
    public static final Map<HttpURLConnection, f_2> a = Collections.synchronizedMap(new WeakHashMap<HttpURLConnection, f_2>());

    public static void logWebviewLoadURLRequest(String sdk, WebView webView, String url) {
        Logger.d("SafeDKNetwork", sdk + " WebView " + webView + " loadUrl " + url);
    }
}
