package app.unity.signals;

/**
 * Told once per collectSignals: the signals as a JSON string, or the error when none came.
 */
public interface SignalsCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
