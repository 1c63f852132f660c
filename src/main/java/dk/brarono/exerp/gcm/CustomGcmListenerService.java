/*
 * Turns incoming push messages into a single system notification that opens the main activity when
 * tapped. onMessageReceived filters the payload and hands the title and text to sendNotification,
 * which builds the notification and posts it under one fixed id.
 */
package dk.brarono.exerp.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import dk.brarono.exerp.R;
import dk.brarono.exerp.activities.MainActivity;

public class CustomGcmListenerService extends GcmListenerService {
    /**
     * Every notification is posted under this id, so a new message replaces the one still shown
     * instead of stacking next to it.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Payloads without a "message" key are dropped silently; "title" is read without a check
        // and may be null.
        if (data.containsKey("message")) {
            String message = data.getString("message");
            String title = data.getString("title");

            sendNotification(title, message, MainActivity.getActivityIntent(this));
        }
    }

    private void sendNotification(String title, String message, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras with each new message.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.notification_logo);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(image)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setVibrate(new long[0])
                .setAutoCancel(true)
                .setContentText(message)
                .setTicker(message);
        builder.setContentIntent(contentIntent);


        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
