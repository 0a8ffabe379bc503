package app.unity.signals;

import java.util.HashMap;
import java.util.Map;

/**
 * Gathers the signals of one collection by placement id, and the last error reported.
 */
public class SignalBuffer {
    private final Map<String, String> signals = new HashMap<>();
    private String error;

    public synchronized void addSignal(String placementId, String signal) {
        signals.put(placementId, signal);
    }

    public synchronized Map<String, String> getSignals() {
        return new HashMap<>(signals);
    }

    public synchronized void setError(String error) {
        this.error = error;
    }

    public synchronized String getError() {
        return error;
    }
}
