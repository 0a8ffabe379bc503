package notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.fenrevik.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.notification.NotificationTopics;
import timber.log.Timber;
import tracking.DeepLinkActionHandler;

/**
 * The app's own push handling: a new FCM token is handed to the subclass, and a message is shown
 * as a notification on the default channel that opens getNotificationActivity(). The message's
 * data travel with the intent as a bundle under the same keys Braze deep links use, so the
 * activity handles both the same way (puzzle_id, prize_id, ...).
 */
public abstract class PushMessagingService extends FirebaseMessagingService {

    protected abstract Class<?> getNotificationActivity();

    protected abstract void onRegistrationIdChanged(String registrationId);

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Timber.d("onNewToken: %s", token);
        onRegistrationIdChanged(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Timber.d("onMessageReceived from:%s data:%s", remoteMessage.getFrom(), data);

        String title = data.get("title");
        String body = data.get("message");
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            if (notification.getTitle() != null) title = notification.getTitle();
            if (notification.getBody() != null) body = notification.getBody();
        }
        if (body == null) {
            // Data-only messages without text are not shown.
            return;
        }
        if (title == null) {
            title = getString(R.string.app_name);
        }

        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        Intent intent = new Intent(this, getNotificationActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(DeepLinkActionHandler.BUNDLE_KEY, extras);
        intent.putExtra(DeepLinkActionHandler.BUNDLE_CHANNEL_NAME, "PUSH");
        int requestCode = (int) (System.currentTimeMillis() & 0x7fffffff);
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationTopics.ChannelManager.createDefaultChannel(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_id")
                .setSmallIcon(R.drawable.h)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(requestCode, builder.build());
        }
    }
}
