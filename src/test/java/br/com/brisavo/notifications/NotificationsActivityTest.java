/*
 * Checks the notifications screen against per-test accounts created on the backend. It covers the
 * list of month headers and rows, the unread envelope icons, marking a notification read when it
 * is opened, deleting one with a left swipe, and loading new ones with pull-to-refresh. After each
 * step, the test compares the backend records with the stored unread count and the launcher badge.
 * drag sends real touch events through the root view, so the item-swipe and refresh gestures run
 * their own detection. Two tests check that row positions stay correct after a row is removed or a
 * row is inserted above it.
 */
package br.com.brisavo.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.model.entity.NotificationsByMonth;
import br.com.brisavo.notifications.notifications_details.NotificationsDetailsActivity;

@Config(qualifiers = "w400dp-h1600dp")
public class NotificationsActivityTest extends AppTestBase {

    @Before
    public void framesOnlyAsTimePasses() {
        // Hidden progress spinners animate for ever; unpaused frames would never let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * fails unless the row is on screen.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static boolean unreadEnvelope(RecyclerView list, int position) {
        boolean closed = row(list, position).findViewById(R.id.notificacaoItemImageViewEnvelopeFechado).getVisibility() == View.VISIBLE;
        // Exactly one of the closed and open envelopes must be visible. The closed one means
        // unread.
        assertTrue(closed != (row(list, position).findViewById(R.id.notificacaoItemImageViewEnvelopeAberto).getVisibility() == View.VISIBLE));
        return closed;
    }

    /** A finger dragged over the screen from (x0, y0) of the view by (dx, dy) in 10 frames, resting before it lifts. */
    private static void drag(View view, float x0, float y0, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View screen = view.getRootView();
        // Every event shares the same down time, so the views treat the 21 events as one gesture.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 20; i++) {
            // Event 0 is the press, event 20 the lift, and the 19 between are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // part grows 0.1 per frame and stops at 1 from frame 10, so the finger reaches the end
            // in 10 frames and rests there until the lift. For example, at frame 5 it is halfway.
            float part = Math.min(i, 10) / 10f;
            // The view's window location is added because the event goes to the root view, which
            // uses window coordinates.
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x0 + dx * part, at[1] + y0 + dy * part, 0));
            // About one 16 ms frame passes between events, so gesture speed and timers behave as
            // they would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static int notificationsOf(JSONObject user) throws Exception {
        String where = URLEncoder.encode(new JSONObject().put("user", pointer("_User", user.getString("objectId"))).toString(), "UTF-8");
        // count=1 with limit=0 asks the backend for only the number of matching records, without
        // returning them.
        return backend("GET", "classes/UserNotification?count=1&limit=0&where=" + where, null).getInt("count");
    }

    @Test
    public void listsByMonthMarksReadOnOpenDeletesOnSwipeAndRefreshes() throws Exception {
        JSONObject user = newAccount();
        String novidades = newUserNotification(user, "NotifNovidades", false, "2025-06-20T12:00:00.000Z");
        newUserNotification(user, "NotifBemVindo", true, "2025-06-02T12:00:00.000Z");
        newUserNotification(user, "NotifManutencao", false, "2025-05-08T12:00:00.000Z");
        logIn(user.getString("email"), PASSWORD);
        installBadgeLauncher();

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notificaoRecyclerView);
        // Five children are two month headers plus three notification rows.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 5);
        assertEquals("Junho/2025", text(list, 0, R.id.notificacaoItemHeaderTextView));
        assertEquals("Novas lições de Inglês", text(list, 1, R.id.notificacaoItemTextViewTitulo));
        assertTrue(unreadEnvelope(list, 1));
        assertFalse(unreadEnvelope(list, 2));
        assertEquals("Maio/2025", text(list, 3, R.id.notificacaoItemHeaderTextView));
        assertTrue(unreadEnvelope(list, 4));
        assertEquals(2, storedCount());
        assertEquals(2, badge());

        // open an unread one: details open, it is marked read
        row(list, 1).findViewById(R.id.notificacaoItemView).performClick();
        // The details screen is started for a result, so it appears in the for-result queue.
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NotificationsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(novidades, details.getStringExtra("notificacaoId"));
        // The test waits for the stored unread count to drop, the envelope to open, and animations
        // to end, since the row is redrawn after the server confirms.
        waitFor(() -> storedCount() == 1 && !unreadEnvelope(list, 1) && !list.getItemAnimator().isRunning());
        assertEquals(1, badge());
        assertTrue(backend("GET", "classes/UserNotification/" + novidades, null).getBoolean("read"));

        // swipe the May one away
        View may = row(list, 4);
        // This drags from 90% of the row's width leftward by 80% of the width, which the item
        // swipe treats as a dismissal.
        drag(may, may.getWidth() * 0.9f, may.getHeight() / 2f, -may.getWidth() * 0.8f, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && !list.getItemAnimator().isRunning());
        // Two of the account's three notifications remain on the backend.
        assertEquals(2, notificationsOf(user));
        assertEquals(0, storedCount());
        assertEquals(0, badge());

        // a new one arrives; pulling the list down shows it
        newUserNotification(user, "NotifLembrete", false, "2025-07-01T12:00:00.000Z");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // This drags downward by 600 px from near the top of the list, enough to start the
        // refresh.
        drag(list, 200, 20, 0, 600);
        assertTrue(refresh.isRefreshing());
        // Robolectric runs the spinner's view animation but never tells the view it ended, which is
        // when the spinner asks for the refresh: tell it, as the frame that ends it would
        Field spinnerField = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        spinnerField.setAccessible(true);
        View spinner = (View) spinnerField.get(refresh);
        // onAnimationEnd is called only after the spinner's animation has been cleared, to match
        // the point where a frame would end it.
        waitFor(() -> spinner.getAnimation() == null);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
        // The reload rebuilds the list from the server as a header and row for the new month plus
        // the older month's header and two rows. The emptied month's header is gone.
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(1) != null);
        assertFalse(refresh.isRefreshing());
        assertEquals("Julho/2025", text(list, 0, R.id.notificacaoItemHeaderTextView));
        assertEquals("Lembrete de estudo", text(list, 1, R.id.notificacaoItemTextViewTitulo));

        // a holder bound to a row without image, bound again to the row with one, shows the image
        RecyclerView.ViewHolder plain = list.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, plain.itemView.findViewById(R.id.notificacaoItemImageView).getVisibility());
        ((NotificationsItemAdapter) list.getAdapter()).onBindViewHolder(plain, 3);
        assertEquals(View.VISIBLE, plain.itemView.findViewById(R.id.notificacaoItemImageView).getVisibility());
    }

    @Test
    public void anExpiredSessionEndsTheLoadingWithTheEmptyState() throws Exception {
        JSONObject user = newAccount();
        newUserNotification(user, "NotifNovidades", false, "2025-06-20T12:00:00.000Z");
        logIn(user.getString("email"), PASSWORD);
        String where = URLEncoder.encode(new JSONObject().put("user", pointer("_User", user.getString("objectId"))).toString(), "UTF-8");
        JSONArray sessions = backend("GET", "sessions?where=" + where, null).getJSONArray("results");
        for (int i = 0; i < sessions.length(); i++) {
            // Deleting each of the user's sessions on the backend makes the app's saved session
            // token invalid for the load that follows.
            backend("DELETE", "sessions/" + sessions.getJSONObject(i).getString("objectId"), null);
        }

        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.empty_content).getVisibility() == View.VISIBLE);
        // Once the failed load has been handled, the spinner must be hidden, not left running
        // beside the empty state.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_view).getVisibility());
    }

    @Test
    public void openingARowAfterOneAboveIsSwipedAwayMarksThatRowRead() throws Exception {
        JSONObject user = newAccount();
        newUserNotification(user, "NotifNovidades", false, "2025-06-20T12:00:00.000Z");
        String lembrete = newUserNotification(user, "NotifLembrete", false, "2025-06-10T12:00:00.000Z");
        newUserNotification(user, "NotifBemVindo", true, "2025-06-02T12:00:00.000Z");
        logIn(user.getString("email"), PASSWORD);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notificaoRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 4);

        View first = row(list, 1);
        // The first row is swiped away, so the row after it moves up into position 1.
        drag(first, first.getWidth() * 0.9f, first.getHeight() / 2f, -first.getWidth() * 0.8f, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && !list.getItemAnimator().isRunning());
        assertEquals(1, storedCount());

        row(list, 1).findViewById(R.id.notificacaoItemView).performClick();
        // Opening the row now at position 1 must mark the notification that moved there, not the
        // deleted one.
        waitFor(() -> storedCount() == 0 && !unreadEnvelope(list, 1) && !list.getItemAnimator().isRunning());
        assertTrue(backend("GET", "classes/UserNotification/" + lembrete, null).getBoolean("read"));
    }

    @Test
    public void aDeleteRemovesItsOwnRowWhenARowIsRestoredAboveMeanwhile() throws Exception {
        JSONObject user = newAccount();
        newUserNotification(user, "NotifNovidades", false, "2025-06-20T12:00:00.000Z");
        newUserNotification(user, "NotifManutencao", false, "2025-05-08T12:00:00.000Z");
        logIn(user.getString("email"), PASSWORD);
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notificaoRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 4);
        NotificationsItemAdapter adapter = (NotificationsItemAdapter) list.getAdapter();

        // The delete request is started, and a header is inserted at the top before that request
        // finishes. This shifts every later row down by one.
        adapter.removeItem(3, activity);
        adapter.restoreItem(new NotificationsByMonth("Julho/2025", null), 0);
        waitFor(() -> adapter.getItemCount() == 4 && !list.getItemAnimator().isRunning());
        // The delete still removed its own notification, leaving one on the backend. The list
        // keeps the inserted header, the remaining row, and the other month's header at its
        // shifted position.
        assertEquals(1, notificationsOf(user));
        assertEquals(1, storedCount());
        assertEquals("Novas lições de Inglês", text(list, 2, R.id.notificacaoItemTextViewTitulo));
        assertEquals("Maio/2025", text(list, 3, R.id.notificacaoItemHeaderTextView));
    }
}
