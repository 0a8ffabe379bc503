/*
 * Holds a set of disposables so they can be disposed together; once it is disposed, anything added
 * later is disposed at once instead of kept. The volatile disposed flag is checked once before
 * taking the lock and again inside it, so calls made after disposal return without locking. The
 * set is created on the first add. On dispose it is detached under the lock and disposed outside
 * it, and errors from members are collected and rethrown after every member has been tried.
 */
package rx.disposable;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily; null both before the first add and after dispose.
     */
    OpenHashSet<Disposable> resources;

    volatile boolean disposed;

    @Override
    public boolean add(@NonNull Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> resources = this.resources;
                    if (resources == null) {
                        resources = new OpenHashSet<Disposable>();
                        this.resources = resources;
                    }
                    resources.add(d);
                    return true;
                }
            }
        }
        // Reached only when already disposed: the item is disposed immediately and false is
        // returned.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(@NonNull Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> v = resources;
            // Removing does not dispose the item; delete does both.
            if (v == null || !v.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean delete(@NonNull Disposable d) {
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }


    void disposeAll(OpenHashSet<Disposable> resources) {
        if (resources == null) {
            return;
        }
        List<Throwable> errors = null;
        // The raw key array can have empty slots, and the instanceof check skips them, including
        // nulls.
        for (Object o : resources.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors propagate immediately. Others are kept so that the remaining
                    // members are still disposed.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single error is thrown directly if it is unchecked, or wrapped otherwise; two or
            // more are bundled into a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            // Clearing the field under the lock means a concurrent add sees disposed, and a second
            // dispose finds nothing to run.
            resources = null;
        }

        // Members are disposed after the lock is released, so their dispose code never runs while
        // this lock is held.
        disposeAll(set);
    }

    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            OpenHashSet<Disposable> set = resources;
            return set != null ? set.size() : 0;
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
