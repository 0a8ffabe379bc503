/*
 * Static factories for Disposable instances: a shared empty one, one built from a Runnable, and
 * one built from a runnable that does nothing.
 */
package rx.disposable;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class Disposables {
    @NonNull
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    @NonNull
    public static Disposable fromEmptyAction() {
        // Each call creates a new object, whereas empty() returns one shared instance.
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    @NonNull
    public static Disposable fromRunnable(@NonNull Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
