/*
 * Redeclares poll as nullable and without a checked exception.
 */
package rx.bridge;

import io.reactivex.annotations.Nullable;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    @Nullable
    T poll();
}
