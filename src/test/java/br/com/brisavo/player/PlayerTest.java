package br.com.brisavo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.parse.ParseCloud;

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
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.MusicServiceNew;

/** J12. A tall screen shows a book's three lessons at once. */
@Config(qualifiers = "h1000dp")
public class PlayerTest extends AppTestBase {

    private MusicServiceNew service;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        anaLessonsAsSeeded();
    }

    /** Ana's lessons of 2A as seeded (other tests play them): 1 heard, 2 at half, 3 locked. */
    public static void anaLessonsAsSeeded() throws Exception {
        backend("PUT", "classes/TrackLevelProfile/TLPAnaTLIngles2A1", new JSONObject().put("progress", 1).put("downloaded", false));
        backend("PUT", "classes/TrackLevelProfile/TLPAnaTLIngles2A2", new JSONObject().put("progress", 0.5).put("count", 0));
        backend("PUT", "classes/TrackLevelProfile/TLPAnaTLIngles2A3", new JSONObject().put("progress", 0).put("blocked", true));
    }

    /** Opens the player on a book as the grade-level list does. */
    static ActivityController<Player> open(String profileId, String gradeLevelId, String label) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), Player.class)
                .putExtra("isEnglish", true).putExtra("fromDisciplinas", true).putExtra("label", label).putExtra("color", "#EF5350")
                .putExtra("profileObjectId", profileId).putExtra("gradeLevelObjectId", gradeLevelId);
        ActivityController<Player> controller = Robolectric.buildActivity(Player.class, it).setup();
        RecyclerView list = controller.get().findViewById(R.id.playerItemRecyclerView);
        waitFor(() -> list.getChildCount() == 3);
        return controller;
    }

    static View row(Player player, int position) {
        return ((RecyclerView) player.findViewById(R.id.playerItemRecyclerView)).getChildAt(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static double storedProgress(String lessonId) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gradeLevelId", "GLIngles2A");
        params.put("profileId", "ProfAna");
        params.put("language", "PT");
        for (Map<String, Object> t : (List<Map<String, Object>>) ParseCloud.<Map<String, Object>>callFunction("getTrackLevelProfiles", params).get("tracklevels")) {
            if (((Map<String, Object>) t.get("tracklevel")).get("objectId").equals(lessonId)) {
                return ((Number) ((Map<String, Object>) t.get("metadata")).get("progress")).doubleValue();
            }
        }
        throw new AssertionError(lessonId);
    }

    @Test
    public void tappingALessonStreamsItFromItsSavedPointAndSavesItsProgress() throws Exception {
        useProfile("ProfAna");
        service = connectMusicService();
        ActivityController<Player> controller = open("ProfAna", "GLIngles2A", "2A");
        Player player = controller.get();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(text(row(player, i), R.id.estudoItemTextViewNome) + " " + text(row(player, i), R.id.estudoItemTextViewProgress)
                    + (row(player, i).findViewById(R.id.bookItemImageViewLocked).getVisibility() == View.VISIBLE ? " locked" : ""));
        }
        assertEquals(List.of("Lição 1 100%", "Lição 2 50%", "Lição 3 0% locked"), rows);

        row(player, 1).findViewById(R.id.estudoItemView).performClick();
        waitFor(service::isMusicPlaying);
        ExoPlayer exo = service.getExoPlayer();
        assertEquals("resumed at half of its 2 s", 1000, exo.getCurrentPosition());
        assertEquals("Estágio 2A - Lição 2", player.playerNomeTextView.getText().toString());
        NotificationManager nm = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("Estágio 2A - Lição 2", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        player.playerView.findViewById(R.id.exo_pause).performClick();
        waitFor(() -> !exo.isPlaying());
        long paused = exo.getCurrentPosition();
        System.out.println("J8 paused at " + paused);
        player.playerView.findViewById(R.id.exo_play).performClick();
        System.out.println("J8 resumed at " + exo.getCurrentPosition());
        assertTrue("play goes on from the pause", exo.getCurrentPosition() >= paused);
        waitFor(service::isMusicPlaying);
        player.playerView.findViewById(R.id.exo_sub_time).performClick();
        assertEquals(0, exo.getCurrentPosition());
        waitFor(service::isMusicPlaying);
        player.playerView.findViewById(R.id.exo_add_time).performClick();
        assertEquals(2000, exo.getCurrentPosition());
        waitFor(() -> exo.getPlaybackState() == ExoPlayer.STATE_ENDED && player.playerProgress.getProgress() == 100);
        assertEquals("00:02", player.textViewExoPosition.getText().toString());
        assertEquals("100%", text(row(player, 1), R.id.estudoItemTextViewProgress));

        controller.pause().stop().destroy();
        waitFor(() -> {
            try {
                return storedProgress("TLIngles2A2") == 1.0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertFalse("heard to the end, the next lesson opens", (Boolean) backend("GET", "classes/TrackLevelProfile/TLPAnaTLIngles2A3", null).get("blocked"));
    }
}
