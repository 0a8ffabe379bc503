/*
 * Broadcast receiver that hands every received intent to its owning registry's onEvent, so the
 * handling logic stays in the registry's subclass.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ForwardingReceiver extends BroadcastReceiver {

    // Fields

    final BroadcastRegistry owner;

    // Initializer

    ForwardingReceiver(BroadcastRegistry owner) {
        this.owner = owner;
    }

    // BroadcastReceiver Implementation

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.onEvent(context, intent);
    }
}
