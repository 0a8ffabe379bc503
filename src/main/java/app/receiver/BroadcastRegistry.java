/*
 * Keeps a single broadcast receiver registered only while the registry is active or has listeners,
 * and unregisters it once neither holds. Subclasses supply the filter and handle each broadcast in
 * onEvent, which the forwarding receiver calls, and can pass results on through notifyListeners.
 * In this class the registration check runs only inside setActive, under the instance lock.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.common.ContextHelper;
import app.util.EventSink;

public abstract class BroadcastRegistry {

    // Fields

    protected final Set listeners = new HashSet<>();
    protected final EventSink host;

    // Fields

    @Nullable private ForwardingReceiver receiver = null;
    private volatile boolean active = false;
    private final IntentFilter filter;
    private final Context context;

    // Utilities

    private final void updateRegistration() {
        // Registers lazily, creating a receiver only when one is needed and none exists, so
        // repeated calls never register twice.
        if (active || !listeners.isEmpty()) {
            if (receiver == null) {
                receiver = new ForwardingReceiver(this);
                this.context.registerReceiver(receiver, filter);
            }
        }
        // Unregisters and drops the receiver only once nothing needs it, so a later activation
        // builds a fresh one.
        if (!active && listeners.isEmpty()) {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    // Initializer

    protected BroadcastRegistry(EventSink host, IntentFilter filter, Context context) {
        this.host = host;
        this.filter = filter;
        // Keeps what ContextHelper.applicationContext returns, so registering and unregistering
        // always use the same context.
        this.context = ContextHelper.applicationContext(context);
    }

    // Public Methods

    public final synchronized void setActive(boolean active) {
        this.active = active;
        updateRegistration();
    }

    public final synchronized void notifyListeners(Object object) {
        // Iterates over a copy, so a listener can change the set during dispatch without causing
        // ConcurrentModificationException.
        for (Iterator iterator = new HashSet<>(listeners).iterator(); iterator.hasNext();) {
            BroadcastListener listener = (BroadcastListener) iterator.next();
            listener.accept(object);
        }
    }

    // Interface

    public final synchronized boolean isRegistered() {
        // Reflects the active flag and the listener set as they stood at the last setActive call.
        return receiver != null;
    }

    protected abstract void onEvent(Context context, Intent intent);
}
