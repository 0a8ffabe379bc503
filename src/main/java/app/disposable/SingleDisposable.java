/*
 * Holds one replaceable Disposable in an atomic reference and delegates to RxJava's
 * DisposableHelper: update disposes the previous value, replace does not, and after dispose() any
 * new value is disposed when it arrives.
 */
package app.disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public final class SingleDisposable extends AtomicReference<Disposable> implements Disposable {

    public SingleDisposable() {
        super();
    }

    public SingleDisposable(Disposable initialValue){
        super();
        lazySet(initialValue);
    }

    public boolean replace(Disposable d){
        return DisposableHelper.replace(this, d);
    }

    public boolean update(Disposable d) {
        return DisposableHelper.set(this, d);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
