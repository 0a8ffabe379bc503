package rx.bridge;

import io.reactivex.l_2;

/**
 * Adds tryOnNext, whose boolean reports whether the value was taken.
 */
public interface RxSubscriberBridge<T> extends l_2<T> {
    boolean tryOnNext(T value);
}
