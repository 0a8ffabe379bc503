/*
 * Callback for one placement's signal load. Success stores the signal in the shared SignalBuffer
 * under its placement id and forwards the data to an optional delegate, while failure records the
 * error message. Both paths then call b() on the a_2 object, once per callback.
 */
package app.unity.signals;

public class SignalLoadListener<T> implements SignalCallback<T> {
    private com.unity3d.scar.adapter.common.a_2 signalCollector;
    private SignalSuccessCallback<T> delegate;
    private SignalBuffer reporter;

    public SignalLoadListener(com.unity3d.scar.adapter.common.a_2 signalCollector, SignalBuffer reporter) {
        // Without a delegate, only the signal string is kept and the loaded data is dropped.
        this(signalCollector, null, reporter);
    }

    public SignalLoadListener(com.unity3d.scar.adapter.common.a_2 signalCollector, SignalSuccessCallback<T> delegate, SignalBuffer reporter) {
        this.signalCollector = signalCollector;
        this.delegate = delegate;
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(String placementId, String signal, T data) {
        this.reporter.addSignal(placementId, signal);
        if (this.delegate != null) {
            this.delegate.onSignalLoaded(placementId, data);
        }

        this.signalCollector.b();
    }

    @Override
    public void onFailure(String errorMessage) {
        this.reporter.setError(errorMessage);
        this.signalCollector.b();
    }
}
