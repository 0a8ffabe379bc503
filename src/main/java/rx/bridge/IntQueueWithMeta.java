package rx.bridge;

import org.reactivestreams.Subscription;

/**
 * Joins the int queue contract with Subscription and adds no members.
 */
public interface IntQueueWithMeta<T> extends IntQueue<T>, Subscription {
}
