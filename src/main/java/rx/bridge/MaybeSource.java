package rx.bridge;

import io.reactivex.Observable;

/**
 * Implementers expose themselves as an Observable through asMaybe.
 */
public interface MaybeSource<T> {
    Observable<T> asMaybe();
}
