package rx.bridge;

import io.reactivex.Maybe;

/**
 * Implementers expose themselves as a Maybe through asSingle.
 */
public interface SingleSource<T> {
    Maybe<T> asSingle();
}
