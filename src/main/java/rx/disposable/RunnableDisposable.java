package rx.disposable;

import io.reactivex.annotations.NonNull;

/**
 * Runs its Runnable once, on the first dispose.
 */
final class RunnableDisposable extends ValueDisposable<Runnable> {
    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void disposeValue(@NonNull Runnable value) {
        value.run();
    }
}
