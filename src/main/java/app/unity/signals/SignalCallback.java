package app.unity.signals;

/**
 * Told the outcome of one placement's signal request.
 */
public interface SignalCallback<T> {
    void onSuccess(String placementId, String signal, T data);

    void onFailure(String errorMessage);
}
