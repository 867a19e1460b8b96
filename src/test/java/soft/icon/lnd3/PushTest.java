/*
 * Feeds push messages to Myfirebaseservice and checks what it posts and which activities it
 * starts. Each message is an intent built the way the system delivers one. receive builds a data
 * message with a fixed title and body, an optional Action and url, and a fresh message id from the
 * counter sent. It then creates the service and calls handleIntent directly. The tests read
 * notification 101 from the notification manager's shadow, and they pop started activities with
 * next() to see which pages open.
 */
package soft.icon.lnd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {

    @Test
    public void dataMessageBecomesNotification101OnChannel222() {
        receive("NewApp", "https://example.com/new");

        // The notification is looked up by id 101, and its title and text must equal the title and
        // body extras that receive sets.
        Notification notification = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        assertEquals("222", notification.getChannelId());
        assertEquals("New quiz", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("March questions are in", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void actionsOpenMainActivityAndTheirPage() {
        // Each row holds an action, the url sent with it (or null) and the page the view intent
        // must open. Actions sent with a null url still open a fixed page.
        String[][] cases = {
                {"MoreApps", null, "https://play.google.com/store/apps/developer?id=Example+Developer"},
                {"NewApp", "https://example.com/new", "https://example.com/new"},
                {"Update", null, "https://play.google.com/store/apps/details?id=soft.icon.lnd3"},
        };
        for (String[] c : cases) {
            receive(c[0], c[1]);
            // next() gives the most recently started activity first
            Intent page = next();
            assertEquals(c[0], Intent.ACTION_VIEW, page.getAction());
            assertEquals(c[0], c[2], page.getDataString());
            // Each action starts two activities, so one pass uses up both of them before the next
            // case runs.
            assertEquals(c[0], MainActivity.class.getName(), next().getComponent().getClassName());
        }

        // A message with no Action starts nothing, so next() returns null.
        receive(null, null);
        assertNull(next());
    }

    @Test
    public void notificationMessageWithoutDataStillBecomesNotification101() {
        // This message carries its text only in notification extras, not in title and body data,
        // yet it still produces notification 101.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "New quiz")
                .putExtra("gcm.notification.body", "March questions are in")
                .putExtra("google.message_id", "m" + ++sent);
        Robolectric.buildService(Myfirebaseservice.class, message).create().get().handleIntent(message);

        assertNotNull(shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101));
    }

    /** Messages carry distinct ids: the service drops one whose id it has seen. */
    private static int sent;

    /** A message as the system delivers it: an intent with the data as extras, handed to the service. */
    private static void receive(String action, String url) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "New quiz")
                .putExtra("body", "March questions are in")
                .putExtra("google.message_id", "m" + ++sent);
        // Absent values are left out rather than put as null, so the service finds no extra at
        // all.
        if (action != null) message.putExtra("Action", action);
        if (url != null) message.putExtra("url", url);
        Robolectric.buildService(Myfirebaseservice.class, message).create().get().handleIntent(message);
    }
}
