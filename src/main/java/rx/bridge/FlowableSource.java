package rx.bridge;

import io.reactivex.Flowable;

/**
 * Implementers expose themselves as a Flowable through asFlowable.
 */
public interface FlowableSource<T> {
    Flowable<T> asFlowable();
}
