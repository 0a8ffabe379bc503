package rx.bridge;

import io.reactivex.w_2;

/**
 * Implementers expose themselves as a w_2 through asMaybe.
 */
public interface MaybeSource<T> {
    w_2<T> asMaybe();
}
