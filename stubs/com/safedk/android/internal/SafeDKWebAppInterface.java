/*
 * Stand-in for SafeDK (ad monitoring; not served): com.safedk.android.internal.SafeDKWebAppInterface.
 * It logs what a WebView of an SDK is given to load.
 */
package com.safedk.android.internal;

import android.webkit.WebView;

import com.safedk.android.utils.Logger;

public class SafeDKWebAppInterface {
    public static void a(String sdk, WebView webView, String urlOrData) {
        Logger.d("SafeDKWebAppInterface", sdk + " WebView " + webView + " loads " + urlOrData);
    }
}
