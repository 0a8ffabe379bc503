/*
 * A Flowable subscriber that adds tryOnNext, which returns a boolean for each value.
 */
package rx.bridge;

import io.reactivex.FlowableSubscriber;

public interface RxSubscriberBridge<T> extends FlowableSubscriber<T> {
    boolean tryOnNext(T value);
}
