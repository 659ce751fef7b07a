/*
 * Turns each incoming Firebase data message into a system notification that opens MainActivity
 * with the message's link. onCreate injects the service's members before any message is handled.
 * onMessageReceived takes the "message" and "link" values from the data payload. sendNotification
 * then builds and posts the notification. Each notification gets its own ID, so earlier
 * notifications stay visible.
 */
package org.cylalio.vdmabeacons.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.android.AndroidInjection;

import java.util.Map;

import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.R;

public class PushMessagingService extends FirebaseMessagingService {

    private static final String TAG = "PushMessagingService";

    @Override
    public void onCreate() {
        super.onCreate();

        // Done after super.onCreate and before any message callback can run.
        AndroidInjection.inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived() called with: remoteMessage = [" + remoteMessage + "]");
        Log.d(TAG, "onMessageReceived() called with: remoteMessage = [" + remoteMessage.toString() + "]");



        // Map.get returns null for a missing key, so a payload without "message" or "link" still
        // posts a notification, carrying null for that value.
        final Map<String,String> data = remoteMessage.getData();
        final String message = data.get("message");
        final String link = data.get("link");
        sendNotification(message, link);
    }

    private void sendNotification(String msg, String link) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP makes an existing MainActivity come forward with the activities above it
        // removed, instead of another copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MainActivity.EXTRA_CONTENT_LINK, link);

        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // getSystemService can return null; in that case no notification is shown.
        if (null != mNotificationManager) {
            // The cast keeps the low 32 bits of the time, so notifications built at different
            // milliseconds get distinct IDs and do not replace each other. The ID is also the
            // request code, so each notification keeps its own link. FLAG_ONE_SHOT lets the intent
            // fire only once.
            int notificationId = (int) System.currentTimeMillis();
            PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_notification_logo)
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(msg))
                    .setSound(defaultSoundUri)
                    .setContentText(msg);

            notificationBuilder.setContentIntent(contentIntent);
            // Tapping the notification dismisses it as well as opening MainActivity.
            notificationBuilder.setAutoCancel(true);
            mNotificationManager.notify(notificationId, notificationBuilder.build());
        }
    }
}
