/*
 * Tests that CustomGcmListenerService posts a notification for a push message only when the
 * message has text, and that the notification opens MainActivity. push builds a start intent from
 * key-value pairs and runs the service once with create and startCommand, so each call delivers
 * one message.
 */
package dk.brarono.exerp.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import dk.brarono.exerp.AppTestCase;
import dk.brarono.exerp.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J06 receive a push notification. */
public class PushNotificationTest extends AppTestCase {

    private static void push(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomGcmListenerService.class).putExtra("from", "sender");
        // Extras come in key, value pairs, so the loop steps by two.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        Robolectric.buildService(CustomGcmListenerService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aMessagePostsANotificationThatOpensTheApp() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        push("title", "Energii");   // no message: nothing is posted
        // Without a message the service posts nothing.
        assertEquals(0, shadowOf(manager).size());

        push("message", "Your class starts in an hour", "title", "Energii");
        // The notification is found under the service's fixed NOTIFICATION_ID.
        Notification notification = shadowOf(manager).getNotification(CustomGcmListenerService.NOTIFICATION_ID);
        assertEquals("Your class starts in an hour", shadowOf(notification).getContentText());
        assertEquals("Energii", shadowOf(notification).getContentTitle());
        // The notification's content intent must start MainActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
