package app.unity.signals;

/**
 * Receives the object a signal was made from, under its placement id.
 */
public interface SignalSuccessCallback<T> {
    void onSignalLoaded(String placementId, T data);
}
