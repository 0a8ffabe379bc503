/*
 * Stand-in for SafeDK (ad monitoring; not served): com.safedk.android.analytics.brandsafety.creatives.AdNetworkConfiguration,
 * the flags SafeDK's server sets per ad network. No configuration is served here, so no flag is
 * on.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import java.util.HashSet;
import java.util.Set;

public class AdNetworkConfiguration {
    public static final String USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION = "USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION";

    private final Set<String> enabled = new HashSet<>();

    public boolean b(String flag) {
        return enabled.contains(flag);
    }
}
