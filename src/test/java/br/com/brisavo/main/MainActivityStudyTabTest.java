/*
 * Checks the Study tab. When no lesson has been played, it navigates to the study page and starts
 * nothing. Once a lesson has been played and paused, the same tab starts the Player on that
 * lesson, and replaying the lesson resumes at its saved percentage of a 2-second lesson. The test
 * switches between the main screen and Player controllers by hand, and reads each started intent
 * through next.
 */
package br.com.brisavo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.roughike.bottombar.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.MusicServiceNew;
import br.com.brisavo.player.Player;
import br.com.brisavo.player.PlayerTest;

/** J11: the Study tab (MainActivity's tab interceptor). */
@Config(qualifiers = "h1000dp")
public class MainActivityStudyTabTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Paused frames let idling end despite spinners that never stop. The lessons are set to
        // their seeded state so the test begins with no playback progress.
        ShadowChoreographer.setPaused(true);
        PlayerTest.anaLessonsAsSeeded();
    }

    private static Intent next(ActivityController<?> controller) {
        Intent last = null;
        // This loop drains every intent started so far and returns the last one, or null if none.
        // Because the queue is drained, the next call sees only intents started after this one.
        for (Intent it; (it = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            last = it;
        }
        return last;
    }

    @Test
    public void studyTabShowsTheStudyPageThenResumesTheLastLesson() throws Exception {
        useProfile("ProfAna");
        MusicServiceNew service = connectMusicService();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BottomBar bar = main.get().findViewById(R.id.bottomBar);
        // This discards the intents started while the screen was being set up.
        next(main);
        bar.getTabAtPosition(1).performClick();
        assertEquals(R.id.studyFragment, Navigation.findNavController(main.get(), R.id.mainContentContainer).getCurrentDestination().getId());
        // With nothing to resume, the Study tab starts no activity.
        assertNull(next(main));

        // A lesson is played: from the book's list, lesson 2, paused, and the player left.
        bar.getTabAtPosition(2).performClick();
        // The subject list is created when the tab opens and then filled from the backend, so the
        // test waits for both the view and its three books.
        waitFor(() -> main.get().findViewById(R.id.disciplinasRecyclerView) != null
                && ((RecyclerView) main.get().findViewById(R.id.disciplinasRecyclerView)).getChildCount() == 3);
        ((RecyclerView) main.get().findViewById(R.id.disciplinasRecyclerView)).getChildAt(0).findViewById(R.id.bookItemView).performClick();
        // The main screen is paused and stopped, as it would be behind the Player, before the
        // Player is built from the intent the book click started.
        main.pause().stop();
        ActivityController<Player> player = Robolectric.buildActivity(Player.class, next(main)).setup();
        RecyclerView lessons = player.get().findViewById(R.id.playerItemRecyclerView);
        waitFor(() -> lessons.getChildCount() == 3);
        lessons.getChildAt(1).findViewById(R.id.estudoItemView).performClick();
        PlayerTest.untilPlaying(service);
        player.get().findViewById(R.id.exo_pause).performClick();
        // Pausing playback and then closing the Player should save the lesson's progress, which
        // the Study tab uses later.
        player.pause().stop().destroy();
        main.start().resume();

        bar.getTabAtPosition(1).performClick();
        Intent resume = next(main);
        assertEquals(Player.class.getName(), resume.getComponent().getClassName());
        main.pause().stop();
        ActivityController<Player> again = Robolectric.buildActivity(Player.class, resume).setup();
        RecyclerView same = again.get().findViewById(R.id.playerItemRecyclerView);
        waitFor(() -> same.getChildCount() == 3);
        String saved = ((TextView) same.getChildAt(1).findViewById(R.id.estudoItemTextViewProgress)).getText().toString();
        same.getChildAt(1).findViewById(R.id.estudoItemView).performClick();
        ExoPlayer exo = service.getExoPlayer();
        // The progress text is a percentage of the 2000 ms lesson. For example, "50%" gives 50 *
        // 2000 / 100 = 1000 ms, using integer division.
        long from = Long.parseLong(saved.replace("%", "")) * 2000 / 100;
        assertEquals("resumes at the saved progress (" + saved + ") of the 2 s lesson", from, exo.getCurrentPosition());
        // Playback must then move past the resume point, not just be placed there.
        waitFor(() -> exo.getCurrentPosition() > from);
    }
}
