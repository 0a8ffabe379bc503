/*
 * Contract for collecting ad signals: a batch call for all banner and interstitial placements, and
 * a per-placement call that writes into a shared SignalBuffer.
 */
package app.unity.signals;

import android.content.Context;

public interface SignalCollector {
    void collectSignals(Context context, String[] defaultBanners, String[] defaultInter, SignalsCallback callback);

    void collectSignal(Context context, String placement, boolean isBanner,
            com.unity3d.scar.adapter.common.a_2 signalCollector, SignalBuffer reporter);
}
