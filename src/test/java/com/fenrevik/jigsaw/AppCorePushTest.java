package com.fenrevik.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenrevik.jigsaw.database.User;
import com.fenrevik.jigsaw.fcm.FenreVikMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tracking.DeepLinkActionHandler;

/** Push: the FCM token kept on the user row, a message shown as a notification that opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox StartTest uses: the native library loads once a JVM
public class AppCorePushTest {
    @AfterClass
    public static void stopServer() {
        TestHost.stopServer();
    }

    @Test
    public void pushMessageBecomesNotificationOpeningMain() throws Exception {
        Application app = TestHost.launchMain().getApplication();
        FenreVikMessagingService service = Robolectric.setupService(FenreVikMessagingService.class);
        service.onNewToken("token-1");
        assertEquals("token-1", User.sharedInstance().getRegistrationId());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // a data message without text is not shown
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("puzzle_id", "3").build());
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New puzzles").addData("message", "Three new puzzles today").addData("puzzle_id", "3").build());
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New puzzles", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Three new puzzles today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        Bundle data = open.getBundleExtra(DeepLinkActionHandler.BUNDLE_KEY);
        assertEquals("3", data.getString("puzzle_id"));
        assertTrue(Robolectric.buildActivity(MainActivity.class, open).setup().get() != null);
    }
}
