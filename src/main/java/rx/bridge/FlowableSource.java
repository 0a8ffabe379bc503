package rx.bridge;

import io.reactivex.g_2;

/**
 * Implementers expose themselves as a g_2 through asFlowable.
 */
public interface FlowableSource<T> {
    g_2<T> asFlowable();
}
