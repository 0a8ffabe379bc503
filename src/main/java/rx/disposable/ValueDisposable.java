/*
 * Base for disposables that hold a non-null value and release it once. Disposal swaps the value
 * for null and passes the old value to disposeValue.
 */
package rx.disposable;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

abstract class ValueDisposable<T> extends AtomicReference<T> implements Disposable {
    ValueDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        // The plain read skips the atomic swap when already disposed. getAndSet lets only one of
        // several racing callers take the value, so disposeValue runs at most once.
        if (get() != null) {
            T o = getAndSet(null);
            if (o != null) {
                disposeValue(o);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        // Null means disposed. The constructor rejects null, so a new instance is never already
        // disposed.
        return get() == null;
    }

    protected abstract void disposeValue(@NonNull T value);
}
