/*
 * Drives a push through ServiceNotification end to end and checks what it leaves behind: the
 * stored count, the launcher badge, the notification the manager shows and the details screen it
 * opens. push() builds the messaging intent and runs the service once per call through
 * Robolectric's service controller. The order of steps matters: an account, a first user
 * notification and a login come before any push. The second user notification is created between
 * the two pushes, so the second push names an object that already exists.
 */
package br.com.brisavo.push_notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.notifications.notifications_details.NotificationsDetailsActivity;

public class ServiceNotificationTest extends AppTestBase {

    /**
     * Runs before every test here, so each test starts with frames paused.
     */
    @Before
    public void framesOnlyAsTimePasses() {
        // Hidden progress spinners animate for ever; unpaused frames would never let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    private static void push(String title, String message, String objectId) throws Exception {
        // The message is nested: title, message and objectId form a JSON object that is serialised
        // to a string and put under "text" in a second JSON object, which goes in the "data"
        // extra.
        String text = new JSONObject().put("title", title).put("message", message).put("objectId", objectId).toString();
        // With this action and no message_type extra, the FirebaseMessagingService base class
        // passes the extras on to onMessageReceived.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "1234567890").putExtra("data", new JSONObject().put("text", text).toString());
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1 on the test thread,
        // so the push is handled before push() returns.
        Robolectric.buildService(ServiceNotification.class, push).create().startCommand(0, 1);
    }

    @Test
    public void aPushShowsANotificationThatOpensItsDetailsAndRaisesTheCount() throws Exception {
        JSONObject user = newAccount();
        newUserNotification(user, "NotifNovidades", false, "2025-06-20T12:00:00.000Z");
        logIn(user.getString("email"), PASSWORD);
        // Waits until the count settles at one, so the later assertions count from a known start.
        waitFor(() -> storedCount() == 1);
        installBadgeLauncher();

        // a push for the first one, then the new one reaches the user, and its push the device
        push("Novas lições de Inglês", "Confira", "NotifNovidades");
        newUserNotification(user, "NotifLembrete", false, "2025-06-10T12:00:00.000Z");
        push("Lembrete de estudo", "Que tal ouvir uma lição hoje?", "NotifLembrete");

        // The stored count and the badge must agree after both pushes; opening the details further
        // down lowers the stored count.
        assertEquals(3, storedCount());
        assertEquals(3, badge());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Two pushes leave one notification, and its title and text are the second push's, so the
        // second push replaced the first.
        assertEquals(1, shown.size());
        assertEquals("Lembrete de estudo", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Que tal ouvir uma lição hoje?", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // tapping it opens the details of the last one, fetched by its id
        Intent[] tap = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        // A PendingIntent can hold several intents; the last one is the activity launched on top,
        // here the details screen.
        Intent details = tap[tap.length - 1];
        assertEquals(NotificationsDetailsActivity.class.getName(), details.getComponent().getClassName());
        NotificationsDetailsActivity screen = Robolectric.buildActivity(NotificationsDetailsActivity.class, details).setup().get();
        TextView title = screen.findViewById(R.id.notificacoesDetalhesTextViewTitle);
        // The details are fetched by object id, so the title is filled in later and the test polls
        // for it.
        waitFor(() -> "Lembrete de estudo".contentEquals(title.getText()));
        // The ISO timestamp given when the notification was created shows here as day/month/year.
        assertEquals("10/06/2025", ((TextView) screen.findViewById(R.id.notificacoesDetalhesTextViewDataHora)).getText().toString());
        // Viewing the details lowers the stored count by one, from 3 to 2.
        assertEquals(2, storedCount());
    }
}
