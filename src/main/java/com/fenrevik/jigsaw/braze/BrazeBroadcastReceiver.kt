/*
 * Receives push-notification broadcasts and acts on the intent's action string. An opened
 * notification is passed to BrazeNotificationUtils to route the user. Received and deleted
 * notifications, and any other action, are only logged.
 */
package com.fenrevik.jigsaw.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braze.push.BrazeNotificationUtils
import timber.log.Timber

class BrazeBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Timber.d("Received intent with action $action")

        when (action) {
            "com.braze.push.intent.NOTIFICATION_RECEIVED" -> {
                Timber.d("Received push notification.")
            }
            "com.braze.push.intent.NOTIFICATION_OPENED" -> {
                BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent)
            }
            "com.braze.push.intent.NOTIFICATION_DELETED" -> {
                Timber.d("Received push notification deleted intent.")
            }
            else -> {
                // A null action also lands here, since no branch matches null.
                Timber.d("Ignoring intent with unsupported action %s", action)
            }
        }
    }
}
