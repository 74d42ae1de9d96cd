package br.com.brisavo.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.annotation.Config;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.notifications.notifications_details.NotificationsDetailsActivity;

@Config(qualifiers = "w400dp-h1600dp")
public class NotificationsActivityTest extends AppTestBase {

    @Before
    public void framesOnlyAsTimePasses() {
        // Hidden progress spinners animate for ever; unpaused frames would never let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static boolean unreadEnvelope(RecyclerView list, int position) {
        boolean closed = row(list, position).findViewById(R.id.notificacaoItemImageViewEnvelopeFechado).getVisibility() == View.VISIBLE;
        assertTrue(closed != (row(list, position).findViewById(R.id.notificacaoItemImageViewEnvelopeAberto).getVisibility() == View.VISIBLE));
        return closed;
    }

    /** A finger dragged over the screen, from (x0, y0) of the view by (dx, dy), in 10 moves. */
    private static void drag(View view, float x0, float y0, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View screen = view.getRootView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x0, at[1] + y0, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, at[0] + x0 + dx * i / 10, at[1] + y0 + dy * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, at[0] + x0 + dx, at[1] + y0 + dy, 0));
    }

    /**
     * waitFor, with the screen drawn at each frame's time as the display does (Robolectric draws
     * nothing): the swipe's and the refresh spinner's animations advance only as they are drawn.
     */
    static int[] dbg = {0};
    private static void waitDrawn(View view, BooleanSupplier condition) throws Exception {
        View screen = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        Field info = View.class.getDeclaredField("mAttachInfo");
        info.setAccessible(true);
        Object attachInfo = info.get(screen);
        Field frameTime = attachInfo.getClass().getDeclaredField("mDrawingTime");
        frameTime.setAccessible(true);
        waitFor(() -> {
            try {
                frameTime.setLong(attachInfo, SystemClock.uptimeMillis());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            screen.draw(canvas);
            if (dbg[0]++ < 40) { SwipeRefreshLayout r = screen.findViewById(R.id.refreshLayout); View c = r.getChildAt(1); android.view.animation.Animation a = c.getAnimation();
              System.out.println("DEBUG t=" + SystemClock.uptimeMillis() + " refreshing=" + r.isRefreshing() + " count=" + ((RecyclerView) screen.findViewById(R.id.notificaoRecyclerView)).getAdapter().getItemCount() + " circle=" + c + " anim=" + a + (a == null ? "" : " started=" + a.hasStarted() + " ended=" + a.hasEnded() + " start=" + a.getStartTime()) + " drawingTime=" + screen.getDrawingTime()); }
            return condition.getAsBoolean();
        });
    }

    private static int notificationsOf(JSONObject user) throws Exception {
        String where = URLEncoder.encode(new JSONObject().put("user", pointer("_User", user.getString("objectId"))).toString(), "UTF-8");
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
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NotificationsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(novidades, details.getStringExtra("notificacaoId"));
        waitFor(() -> storedCount() == 1 && !unreadEnvelope(list, 1) && !list.getItemAnimator().isRunning());
        assertEquals(1, badge());
        assertTrue(backend("GET", "classes/UserNotification/" + novidades, null).getBoolean("read"));

        // swipe the May one away
        View may = row(list, 4);
        drag(may, may.getWidth() * 0.9f, may.getHeight() / 2f, -may.getWidth() * 0.8f, 0);
        waitDrawn(list, () -> list.getAdapter().getItemCount() == 4 && !list.getItemAnimator().isRunning());
        assertEquals(2, notificationsOf(user));
        assertEquals(0, storedCount());
        assertEquals(0, badge());

        // a new one arrives; pulling the list down shows it
        newUserNotification(user, "NotifLembrete", false, "2025-07-01T12:00:00.000Z");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        dbg[0] = 0;
        View circle = refresh.getChildAt(1);
        System.out.println("DEBUG pre-drag circle " + circle + " anim " + circle.getAnimation());
        drag(list, 200, 20, 0, 600);
        System.out.println("DEBUG post-drag circle " + circle + " anim " + circle.getAnimation() + " refreshing " + refresh.isRefreshing());
        assertTrue(refresh.isRefreshing());
        waitDrawn(list, () -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(1) != null);
        assertFalse(refresh.isRefreshing());
        assertEquals("Julho/2025", text(list, 0, R.id.notificacaoItemHeaderTextView));
        assertEquals("Lembrete de estudo", text(list, 1, R.id.notificacaoItemTextViewTitulo));
    }
}
