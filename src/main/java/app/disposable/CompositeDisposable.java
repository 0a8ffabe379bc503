/*
 * Holds a changeable group of RxJava Disposables so they can be disposed together, checking a
 * volatile flag before and again inside a lock on this instance. Once dispose() runs, the
 * container stays disposed: later adds dispose their argument at once, and remove or delete return
 * false.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;


public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first add and set to null on dispose. Being a LinkedList, it keeps
     * duplicates, and remove drops only the first equal entry.
     */
    List<Disposable> disposables;

    volatile boolean disposed;

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList<>();
                        disposables = ds;
                    }
                    ds.add(disposable);
                    return true;
                }
            }
        }

        // Reached only after disposal, so the item is disposed instead of being held, and false
        // tells the caller it was not kept.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> ds = disposables;
            if (ds == null || !ds.remove(disposable)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Unlike remove, which only detaches, this also disposes the item, and only when the item
        // was found here.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        // The list was detached under the lock, so the child dispose calls run without holding
        // this monitor.
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    void disposeAll(List<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Disposable o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                // Fatal throwables are rethrown at once; all others are collected so every
                // remaining item is still disposed.
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            // A single error is rethrown as is if unchecked, or wrapped in a RuntimeException if
            // checked; two or more become one CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
