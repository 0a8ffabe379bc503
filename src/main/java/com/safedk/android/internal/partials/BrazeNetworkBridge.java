/*
 * Static wrappers stand in for URLConnection, HttpURLConnection and WebView calls made for the
 * com.appboy package. Each one logs the call, performs the real operation, and passes the URL and
 * the stream or page data to CreativeInfoManager and related classes under that package name. The
 * input-stream wrapper returns CreativeInfoManager's stream in place of the connection's own. When
 * that stream is an f_2 on an HttpURLConnection, it records it in NetworkBridge.a keyed by the
 * connection. The WebView wrappers report the URL or data first and call loadUrl or
 * loadDataWithBaseURL last.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.AdNetworkConfiguration;
import com.safedk.android.analytics.brandsafety.creatives.AdNetworkDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.internal.f_2;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class BrazeNetworkBridge {
    /// URL Connection

    static public InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

        String url = urlConnection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);

        // Header fields are read before the stream is opened below.
        Map<String, List<String>> headers = urlConnection.getHeaderFields();

        InputStream brazeInputStream = null;
        // A failure opening the stream is logged and then passed on to the caller.
        try {
            brazeInputStream = urlConnection.getInputStream();
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage());
            throw e;
        }

        // Callers receive the stream returned here, not the connection's own stream.
        InputStream is = CreativeInfoManager.a("com.appboy", url, brazeInputStream, headers);
        // Only HTTP connections whose returned stream is an f_2 are recorded, and that stream is
        // also handed the connection.
        if (urlConnection instanceof HttpURLConnection) {
            if (is instanceof f_2) {
                Logger.d("SafeDKNetwork", "following HttpURLConnection:" + urlConnection + " and stream: " + is);
                f_2 sdkInputStream = (f_2) is;
                HttpURLConnection httpUrlConnectionIfc = (HttpURLConnection) urlConnection;
                NetworkBridge.a.put(httpUrlConnectionIfc, sdkInputStream);
                sdkInputStream.a(httpUrlConnectionIfc);
            }
        }

        return is;
    }

    static public OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

        // The stream is opened before the URL is read, so a failure to open it throws before
        // anything is logged or passed on.
        OutputStream brazeOutputStream = urlConnection.getOutputStream();
        String url = urlConnection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + url);
        return CreativeInfoManager.a("com.appboy", url, brazeOutputStream);
    }

    static public int httpUrlConnectionGetResponseCode(HttpURLConnection httpUrlConnection) throws IOException {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");

        int responseCode = httpUrlConnection.getResponseCode();
        // Only 2xx codes, such as 200 or 204 but not 304, lead to opening the input stream and
        // passing it on; the code itself is returned unchanged in every case.
        if (responseCode >= 200 && responseCode < 300) {
            String url = httpUrlConnection.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            InputStream brazeInputStream = httpUrlConnection.getInputStream();
            CreativeInfoManager.a("com.appboy", url, brazeInputStream, httpUrlConnection.getHeaderFields());
        }
        return responseCode;
    }

    static public void webviewLoadUrl(WebView thisInstance, String url) {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + thisInstance.toString());

        NetworkBridge.logWebviewLoadURLRequest("com.appboy", thisInstance, url);

        AdNetworkDiscovery adNetworkDiscovery = CreativeInfoManager.g("com.appboy");
        // The URL is also reported as a loaded resource only when a discovery object exists for
        // com.appboy and its configuration enables that flag.
        if (adNetworkDiscovery != null && adNetworkDiscovery.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, "com.appboy", thisInstance, "com.appboy");
        }
        SafeDKWebAppInterface.a("com.appboy", thisInstance, url);

        thisInstance.loadUrl(url);
    }

    static public void webviewLoadDataWithBaseURL(WebView thisInstance,
                                                  String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("BrazeNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BrazeNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

        Logger.d("SafeDKNetwork", "webviewLoadDataWithBaseURL: " + baseUrl + ", WebView address : " + thisInstance.toString());
        // Unlike webviewLoadUrl, this path has no configuration check, so the base URL and data
        // are reported on every call.
        CreativeInfoManager.a(baseUrl, data, thisInstance, "com.appboy");
        SafeDKWebAppInterface.a("com.appboy", thisInstance, data);
        thisInstance.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
