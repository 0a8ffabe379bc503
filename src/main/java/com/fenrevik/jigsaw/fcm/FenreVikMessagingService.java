/*
 * Push handler for the app. Braze sees each incoming Firebase message first, and only messages it
 * does not handle reach the shared base service. That base service opens MainActivity from its
 * notifications and passes new registration ids to the shared User record.
 */
package com.fenrevik.jigsaw.fcm;

import notification.PushMessagingService;

import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenrevik.jigsaw.MainActivity;
import com.fenrevik.jigsaw.database.User;

import org.jetbrains.annotations.NotNull;

public class FenreVikMessagingService extends PushMessagingService {
    @Override
    protected Class<?> getNotificationActivity() {
        return MainActivity.class;
    }

    @Override
    protected void onRegistrationIdChanged(final String registrationId) {
        User.sharedInstance().setRegistrationId(registrationId);
    }

    @Override
    public void onMessageReceived(@NotNull final RemoteMessage remoteMessage) {
        if (!BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            super.onMessageReceived(remoteMessage);
        }
    }
}
