package rx.bridge;

import io.reactivex.n_2;

/**
 * Implementers expose themselves as an n_2 through asSingle.
 */
public interface SingleSource<T> {
    n_2<T> asSingle();
}
