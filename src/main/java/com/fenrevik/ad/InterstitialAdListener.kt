/*
 * Callbacks for an interstitial that cannot be shown, appears, or closes.
 */
package com.fenrevik.ad

interface InterstitialAdListener {
    fun onUnavailable()
    fun onShown()
    fun onHidden()
}
