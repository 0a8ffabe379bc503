package rx.bridge;

import streams.StreamHandle;

/**
 * Joins the int queue contract with StreamHandle and adds no members.
 */
public interface IntQueueWithMeta<T> extends IntQueue<T>, StreamHandle {
}
