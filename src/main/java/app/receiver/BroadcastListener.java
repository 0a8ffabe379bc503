package app.receiver;

/**
 * Listener of a BroadcastRegistry: takes each object the registry passes on.
 */
public interface BroadcastListener {
    void accept(Object object);
}
