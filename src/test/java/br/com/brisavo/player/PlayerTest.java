/*
 * Robolectric tests of the Player activity bound to MusicServiceNew, run against the test backend
 * with Ana's three 2A lessons reset before each test. Its static helpers open a book the way the
 * list does, read rows and texts, fetch stored progress through a cloud function and step the
 * clock until playback starts; PlayerItemAdapterKtTest reuses them. The tests cover streaming a
 * lesson from its saved point, with seek, pause, and saving on leaving. They also cover a stream
 * failing with the network gone, seeking with no service bound, a recycled row being rebound, a
 * lesson the server stops sending, and progress the backend refuses.
 */
package br.com.brisavo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.MusicServiceNew;
import br.com.brisavo.model.entity.Log;
import br.com.brisavo.model.entity.LogBatch;
import br.com.brisavo.model.entity.TrackLevel;
import io.realm.Realm;

/** J12. A tall screen shows a book's three lessons at once. */
@Config(qualifiers = "h1000dp")
public class PlayerTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Frames are paused so idling does not wait on progress views that animate for ever.
        ShadowChoreographer.setPaused(true);
        anaLessonsAsSeeded();
    }

    /** Ana's lessons of 2A as seeded (other tests play them): 1 heard, 2 at half, 3 locked. */
    public static void anaLessonsAsSeeded() throws Exception {
        // Lesson 1 is also marked not downloaded, the state the download test starts from.
        backend("PUT", "classes/TrackLevelProfile/TLPAnaTLIngles2A1", new JSONObject().put("progress", 1).put("downloaded", false));
        // Count and seconds are zeroed so the listened seconds checked later count only the
        // current run.
        backend("PUT", "classes/TrackLevelProfile/TLPAnaTLIngles2A2", new JSONObject().put("progress", 0.5).put("count", 0).put("seconds", 0));
        backend("PUT", "classes/TrackLevelProfile/TLPAnaTLIngles2A3", new JSONObject().put("progress", 0).put("blocked", true));
    }

    /** Opens the player on a book as the grade-level list does. */
    static ActivityController<Player> open(String profileId, String gradeLevelId, String label) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), Player.class)
                .putExtra("isEnglish", true).putExtra("fromDisciplinas", true).putExtra("label", label).putExtra("color", "#EF5350")
                .putExtra("profileObjectId", profileId).putExtra("gradeLevelObjectId", gradeLevelId);
        // setup() takes the activity through create, start and resume; the controller is returned
        // so tests can pause, stop and destroy it.
        ActivityController<Player> controller = Robolectric.buildActivity(Player.class, it).setup();
        RecyclerView list = controller.get().findViewById(R.id.playerItemRecyclerView);
        // Three laid-out rows are awaited, which the tall screen allows for a book of three
        // lessons.
        waitFor(() -> list.getChildCount() == 3);
        return controller;
    }

    static View row(Player player, int position) {
        // The child index equals the lesson's position only while the list is unscrolled with
        // every row laid out, as open() ensures.
        return ((RecyclerView) player.findViewById(R.id.playerItemRecyclerView)).getChildAt(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static double storedProgress(String lessonId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gradeLevelId", "GLIngles2A");
        params.put("profileId", "ProfAna");
        params.put("language", "PT");
        List<Map<String, Object>> lessons;
        try {
            lessons = (List<Map<String, Object>>) ParseCloud.<Map<String, Object>>callFunction("getTrackLevelProfiles", params).get("tracklevels");
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        for (Map<String, Object> t : lessons) {
            if (((Map<String, Object>) t.get("tracklevel")).get("objectId").equals(lessonId)) {
                return ((Number) ((Map<String, Object>) t.get("metadata")).get("progress")).doubleValue();
            }
        }
        throw new AssertionError(lessonId);
    }

    /**
     * Each row is turned into its name, its progress and an optional locked mark, e.g. "Lição 3 0%
     * locked".
     */
    private static List<String> rows(Player player) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(text(row(player, i), R.id.estudoItemTextViewNome) + " " + text(row(player, i), R.id.estudoItemTextViewProgress)
                    + (row(player, i).findViewById(R.id.bookItemImageViewLocked).getVisibility() == View.VISIBLE ? " locked" : ""));
        }
        return rows;
    }

    /**
     * Runs the clock a millisecond at a time until the service plays: on Robolectric's audio track
     * a lesson of seconds plays to its end within a few of the player's 10 ms work steps.
     */
    public static void untilPlaying(MusicServiceNew service) throws InterruptedException {
        // The loop fails the test after 20 s of real time.
        long end = System.currentTimeMillis() + 20000;
        while (!service.isMusicPlaying()) {
            assertTrue("not playing", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            // The real sleep gives threads outside the main looper time to progress between fake
            // milliseconds.
            Thread.sleep(1);
        }
    }

    private static void click(Player player, int id) {
        // The control is looked up inside playerView, where the exo control ids live.
        player.playerView.findViewById(id).performClick();
    }

    @Test
    public void tappingALessonStreamsItFromItsSavedPointAndSavesItsProgress() throws Exception {
        useProfile("ProfAna");
        MusicServiceNew service = connectMusicService();
        ActivityController<Player> controller = open("ProfAna", "GLIngles2A", "2A");
        Player player = controller.get();
        // The lessons appear as seeded: heard, half heard and locked.
        assertEquals(List.of("Lição 1 100%", "Lição 2 50%", "Lição 3 0% locked"), rows(player));

        row(player, 1).findViewById(R.id.estudoItemView).performClick();
        ExoPlayer exo = service.getExoPlayer();
        // The lesson is not downloaded, so it streams from its link.
        assertEquals("http://127.0.0.1:1337/media/audio/ingles/2A/licao-2.wav", exo.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("resumes at half of its 2 s", 1000, exo.getCurrentPosition());
        untilPlaying(service);
        assertEquals("Estágio 2A - Lição 2", player.playerNomeTextView.getText().toString());
        NotificationManager nm = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        // The media notification carries the same title as the screen.
        assertEquals("Estágio 2A - Lição 2", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // Rewinding from 1000 ms stops at 0.
        click(player, R.id.exo_sub_time);
        assertEquals(0, exo.getCurrentPosition());
        // A value of 25 on the bar seeks to 25% of the 2000 ms lesson, i.e. 500 ms, once the drag
        // ends.
        player.playerProgress.setProgress(25);
        shadowOf(player.playerProgress).getOnSeekBarChangeListener().onStopTrackingTouch(player.playerProgress);
        assertEquals(500, exo.getCurrentPosition());
        click(player, R.id.exo_pause);
        // Pausing takes effect asynchronously, so playWhenReady is awaited before the position is
        // read.
        waitFor(() -> !exo.getPlayWhenReady());
        long paused = exo.getCurrentPosition();
        click(player, R.id.exo_play);
        assertTrue("play goes on from the pause", paused >= 500 && exo.getCurrentPosition() >= paused);
        // At the end the bar, the row and the position text all show the lesson as complete.
        waitFor(() -> exo.getPlaybackState() == ExoPlayer.STATE_ENDED && player.playerProgress.getProgress() == 100
                && text(row(player, 1), R.id.estudoItemTextViewProgress).equals("100%"));
        assertEquals("00:02", player.textViewExoPosition.getText().toString());

        // Lição 1, heard to the end, starts at its end; play starts it over.
        row(player, 0).findViewById(R.id.estudoItemView).performClick();
        // This reads the player the service holds now that another lesson has been chosen.
        ExoPlayer heard = service.getExoPlayer();
        // A lesson at progress 1 resumes at its end, so playback ends at once.
        waitFor(() -> heard.getPlaybackState() == ExoPlayer.STATE_ENDED);
        click(player, R.id.exo_play);
        // Pressing play after the end starts the lesson over at 0.
        assertEquals(0, service.getExoPlayer().getCurrentPosition());
        untilPlaying(service);
        click(player, R.id.exo_add_time);
        // Skipping forward lands at 3000 ms, within 1 ms.
        assertEquals(3000, service.getExoPlayer().getCurrentPosition(), 1);

        controller.pause().stop().destroy(); // leaving the player saves the lesson's progress
        // Destroying the activity must also unregister the notification manager's receivers.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse("no notification manager is left registered", receiver.getBroadcastReceiver().getClass().getName().contains("PlayerNotificationManager"));
        }
        // The save is asynchronous, so the backend is polled until lesson 2 reads 1.0.
        waitFor(() -> storedProgress("TLIngles2A2") == 1.0);
        assertTrue("listened for seconds, not since 1970",
                backend("GET", "classes/TrackLevelProfile/TLPAnaTLIngles2A2", null).getLong("seconds") < 600);
        assertFalse("heard to the end, the next lesson opens",
                backend("GET", "classes/TrackLevelProfile/TLPAnaTLIngles2A3", null).getBoolean("blocked"));
        // Opened again, the stored list shows it locked until the server's answer unlocks it.
        Player again = open("ProfAna", "GLIngles2A", "2A").get();
        waitFor(() -> rows(again).get(2).equals("Lição 3 0%"));
    }

    @Test
    public void aStreamThatFailsWithTheNetworkGoneWaitsForPlayAgain() throws Exception {
        // Lesson 2's link is pointed at a missing file so the stream fails; the finally block
        // restores it even if an assertion fails, since other tests stream the same lesson.
        String lesson = "classes/TrackLevel/TLIngles2A2";
        String link = backend("GET", lesson, null).getString("link");
        backend("PUT", lesson, new JSONObject().put("link", link.replace("licao-2", "missing")));
        try {
            useProfile("ProfAna");
            MusicServiceNew service = connectMusicService();
            Player player = open("ProfAna", "GLIngles2A", "2A").get();
            row(player, 1).findViewById(R.id.estudoItemView).performClick();
            // A null active network makes the device look offline when the error arrives.
            shadowOf((ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            waitFor(service::isErrorDetected);
            // The service flags that it must prepare again, and the play button is shown so the
            // user can retry.
            assertTrue(service.isNeedPrepare());
            assertEquals(View.VISIBLE, player.playerView.findViewById(R.id.exo_play).getVisibility());
        } finally {
            backend("PUT", lesson, new JSONObject().put("link", link));
        }
    }

    @Test
    public void draggingTheSeekBarWithoutTheServiceShowsTheServiceError() {
        // No music service is connected, so letting go of the bar shows the service error dialog.
        useProfile("ProfAna");
        Player player = open("ProfAna", "GLIngles2A", "2A").get();
        player.playerProgress.setProgress(25);
        shadowOf(player.playerProgress).getOnSeekBarChangeListener().onStopTrackingTouch(player.playerProgress);
        assertEquals(player.getString(R.string.dialogTitleServiceError), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void aReusedRowTakesTheLookAndClicksOfItsNewLesson() {
        useProfile("ProfAna");
        connectMusicService();
        Player player = open("ProfAna", "GLIngles2A", "2A").get();
        row(player, 1).findViewById(R.id.estudoItemView).performClick();
        RecyclerView list = player.findViewById(R.id.playerItemRecyclerView);
        PlayerItemAdapterKt adapter = (PlayerItemAdapterKt) list.getAdapter();
        // A holder built outside the list and bound in turn to several lessons stands for one the
        // list recycles.
        PlayerItemAdapterKt.PlayerItemViewHolder reused = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(reused, 1); // the selected lesson, highlighted
        adapter.bindViewHolder(reused, 0);
        // Rebound to an unselected lesson, the row drops the highlight it had and turns white.
        assertEquals(Color.WHITE, ((ColorDrawable) reused.itemView.findViewById(R.id.estudoItemView).getBackground()).getColor());
        adapter.bindViewHolder(reused, 2); // the locked lesson
        // Bound to the locked lesson, the row's click does not change the selection, so the
        // listener from the earlier binding did not survive.
        reused.itemView.findViewById(R.id.estudoItemView).performClick();
        assertEquals("lesson 2 stays selected", 1, adapter.getSelectedPosition());
    }

    @Test
    public void aLessonTheServerNoLongerSendsIsDeleted() throws Exception {
        useProfile("ProfAna");
        Player player = open("ProfAna", "GLIngles2A", "2A").get();
        // Moving lesson 3 to another grade level makes the backend stop sending it for this book;
        // the finally block moves it back for the other tests.
        backend("PUT", "classes/TrackLevel/TLIngles2A3", new JSONObject().put("gradeLevel", pointer("GradeLevel", "GLGone")));
        try {
            player.presenter.getStudentLessonsByBook("ProfAna", "GLIngles2A");
            // The book's stored lessons drop from three to two once the reply is handled.
            waitFor(() -> Realm.getDefaultInstance().where(TrackLevel.class).equalTo("gradelevelId", "GLIngles2A").findAll().size() == 2);
        } finally {
            backend("PUT", "classes/TrackLevel/TLIngles2A3", new JSONObject().put("gradeLevel", pointer("GradeLevel", "GLIngles2A")));
        }
    }

    @Test
    public void progressTheBackendRefusesIsQueuedInTheLogBatch() throws Exception {
        useProfile("ProfAna");
        MusicServiceNew service = connectMusicService();
        ActivityController<Player> controller = open("ProfAna", "GLIngles2A", "2A");
        row(controller.get(), 1).findViewById(R.id.estudoItemView).performClick();
        untilPlaying(service);
        // Finds the backend session holding the current user's token and deletes it, so the saves
        // made on leaving are refused.
        String where = URLEncoder.encode(new JSONObject().put("sessionToken", ParseUser.getCurrentUser().getSessionToken()).toString(), "UTF-8");
        backend("DELETE", "sessions/" + backend("GET", "sessions?where=" + where, null).getJSONArray("results").getJSONObject(0).getString("objectId"), null);

        controller.pause().stop().destroy();
        // Refused progress is kept locally in a LogBatch, which is polled until it appears.
        waitFor(() -> Realm.getDefaultInstance().where(LogBatch.class).findFirst() != null);
        Log log = Realm.getDefaultInstance().where(LogBatch.class).findFirst().getLogBatch().getStreaming().get(0);
        assertEquals("TLPAnaTLIngles2A2 STREAMING", log.getTrackLevelId() + " " + log.getEvent());
        // The progress is at least the half the lesson was resumed from.
        assertTrue(log.getProgress() >= 0.5);
    }
}
