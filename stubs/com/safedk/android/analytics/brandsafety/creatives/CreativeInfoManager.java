/*
 * Stand-in for SafeDK (ad monitoring; not served): com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.
 * It logs what an SDK reads, writes and loads, and passes the streams through: an input stream
 * comes back wrapped in f_2, which follows it; output streams come back as they are.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import android.webkit.WebView;

import com.safedk.android.internal.f_2;
import com.safedk.android.utils.Logger;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreativeInfoManager {
    private static final String TAG = "CreativeInfoManager";
    private static final Map<String, AdNetworkDiscovery> discoveries = new HashMap<>();

    public static FileOutputStream a(String sdk, String path, FileOutputStream stream) {
        Logger.d(TAG, sdk + " writes file " + path);
        return stream;
    }

    public static InputStream a(String sdk, String url, InputStream stream, Map<String, List<String>> headers) {
        Logger.d(TAG, sdk + " reads " + url + " headers=" + (headers != null ? headers.keySet() : null));
        return stream != null ? new f_2(stream, url) : null;
    }

    public static OutputStream a(String sdk, String url, OutputStream stream) {
        Logger.d(TAG, sdk + " writes " + url);
        return stream;
    }

    public static void a(String url, String content, WebView webView, String sdk) {
        Logger.d(TAG, sdk + " WebView " + webView + " resource " + url + " (" + (content != null ? content.length() : 0) + " chars)");
    }

    public static synchronized AdNetworkDiscovery g(String sdk) {
        AdNetworkDiscovery discovery = discoveries.get(sdk);
        if (discovery == null) {
            discovery = new AdNetworkDiscovery(sdk);
            discoveries.put(sdk, discovery);
        }
        return discovery;
    }
}
