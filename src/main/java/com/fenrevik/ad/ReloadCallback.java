/*
 * Declares a single no-argument onReload callback.
 */
package com.fenrevik.ad;

public interface ReloadCallback {
    void onReload();
}
