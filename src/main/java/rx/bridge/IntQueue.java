/*
 * Adds requestFusion, which takes and returns an int mode, to the simple queue.
 */
package rx.bridge;

public interface IntQueue<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
