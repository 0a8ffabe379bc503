/*
 * Gathers ad signals for banner placements first and interstitial placements second, calling
 * collectSignal once per placement with a kind flag and one shared SignalBuffer. Before each call
 * it invokes a() on a single a_2 object, and at the end it passes c() a SignalReporter that turns
 * the buffer into a callback result.
 */
package app.unity.signals;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseSignalCollector implements SignalCollector {

    @Override
    public void collectSignals(Context context, String[] defaultBanners, String[] defaultInter, SignalsCallback callback) {
        com.unity3d.scar.adapter.common.a_2 signalCollector = new com.unity3d.scar.adapter.common.a_2();
        SignalBuffer reporter = new SignalBuffer();
        String[] placements = defaultBanners;
        // A null placement array throws NullPointerException when its length is read; an empty one
        // just skips its loop.
        int count = defaultBanners.length;

        int i;
        String placement;
        for(i = 0; i < count; ++i) {
            placement = placements[i];
            signalCollector.a();
            this.collectSignal(context, placement, true, signalCollector, reporter);
        }

        placements = defaultInter;
        count = defaultInter.length;

        for(i = 0; i < count; ++i) {
            placement = placements[i];
            signalCollector.a();
            this.collectSignal(context, placement, false, signalCollector, reporter);
        }

        signalCollector.c(new SignalReporter(callback, reporter));
    }

    private class SignalReporter implements Runnable {
        private SignalsCallback callback;
        private SignalBuffer signals;

        public SignalReporter(SignalsCallback callback, SignalBuffer signals) {
            this.callback = callback;
            this.signals = signals;
        }

        @Override
        public void run() {
            // Collected signals win over an error: if one placement succeeded and another failed,
            // the callback gets a JSON object holding the one signal. An empty buffer with no
            // error yields an empty string.
            Map<String, String> signalMap = this.signals.getSignals();
            if (signalMap.size() > 0) {
                JSONObject jsonObj = new JSONObject(signalMap);
                this.callback.onSignalsCollected(jsonObj.toString());
            } else if (this.signals.getError() == null) {
                this.callback.onSignalsCollected("");
            } else {
                this.callback.onSignalsCollectionFailed(this.signals.getError());
            }

        }
    }
}
