/*
 * Static wrappers for URLConnection and HttpURLConnection calls made for twitter4j, each logging
 * the call and passing the URL and stream to CreativeInfoManager under that package name. The
 * input-stream wrapper returns CreativeInfoManager's stream. For an HTTP connection whose returned
 * stream is an f_2, it records that stream in NetworkBridge.a keyed by the connection.
 * httpUrlConnectionDisconnect later removes that entry and calls a() on it before disconnecting.
 * The input stream must be obtained through this class before disconnect for the entry to be
 * found.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f_2;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class Twitter4jNetworkBridge {
    static public InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

        String url = urlConnection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);
        // Headers are read before the stream is opened.
        Map<String, List<String>> headers = urlConnection.getHeaderFields();

        InputStream t4InputStream = null;
        // Any failure is logged and then passed on to the caller.
        try {
            t4InputStream = urlConnection.getInputStream();
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage());
            throw e;
        }

        // Callers receive the stream returned here, not the connection's own stream.
        InputStream is = CreativeInfoManager.a("twitter4j", url, t4InputStream, headers);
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
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

        // The stream is opened before the URL is read, so a failure to open it throws before
        // anything is logged.
        OutputStream t4OutputStream = urlConnection.getOutputStream();
        String url = urlConnection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + url);
        return CreativeInfoManager.a("twitter4j", url, t4OutputStream);
    }

    static public int httpUrlConnectionGetResponseCode(HttpURLConnection httpUrlConnection) throws IOException {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");

        int responseCode = httpUrlConnection.getResponseCode();

        // Only 2xx codes, such as 200 but not 404, cause the input stream to be opened and passed
        // on; the code is returned unchanged either way.
        if (responseCode >= 200 && responseCode < 300) {
            String url = httpUrlConnection.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            InputStream t4InputStream = httpUrlConnection.getInputStream();
            CreativeInfoManager.a("twitter4j", url, t4InputStream, httpUrlConnection.getHeaderFields());
        }
        return responseCode;
    }

    static public void httpUrlConnectionDisconnect(HttpURLConnection httpUrlConnection) {
        Logger.d("Twitter4jNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/Twitter4jNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // A connection that was never recorded gives null here and skips the a() call.
            f_2 urlConnectionStream = NetworkBridge.a.remove(httpUrlConnection);
            if (urlConnectionStream != null) {
                urlConnectionStream.a();
            }
        } catch (Throwable e) {
            // Do Nothing
        }

        // Errors in the cleanup above are swallowed, so the real disconnect runs even if that
        // cleanup fails.
        httpUrlConnection.disconnect();
    }
}
