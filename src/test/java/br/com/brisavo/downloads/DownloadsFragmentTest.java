/*
 * Seeds Realm with AudioModel rows and one-byte files, the way a finished download would leave
 * them. It then opens MainActivity's Downloads tab and checks four things: how entries group into
 * subject sections, that a left swipe deletes one, that an undone swipe keeps it, and that a tap
 * opens the Player. The helpers read the RecyclerViews' current children, so every read follows a
 * wait on the child count. The Realm rows and the files under getAppDir() are the state shared
 * between the seeding and the screens under test.
 */
package br.com.brisavo.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roughike.bottombar.BottomBar;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.AudioModel;
import br.com.brisavo.player.Player;
import io.realm.Realm;

/** J14. A tall screen shows a book's three lessons at once in the player it opens. */
@Config(qualifiers = "h1000dp")
public class DownloadsFragmentTest extends AppTestBase {

    @Before
    public void setUp() {
        // Paused frames let idle() return while animations run. READ_MEDIA_AUDIO is granted on the
        // application before any screen is built, so the tab starts with the permission already
        // held.
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_AUDIO");
    }

    /** A lesson of Ana's as DownloadService records it (the file and its AudioModel). */
    private static void downloaded(String lesson, String name, String book, String label, String type) throws Exception {
        // The path joins the app directory, the name and the lesson id with no separator, e.g.
        // getAppDir() + "Lição 1" + "TLIngles2A1" + ".mp3". A single zero byte is enough for the
        // file to exist.
        File file = new File(BrisavoApplication.getAppDir() + name + lesson + ".mp3");
        Files.write(file.toPath(), new byte[]{0});
        AudioModel audio = new AudioModel();
        // The key is TLPAna + lesson + "/ProfAna", e.g. TLPAnaTLIngles2A1/ProfAna, which is the
        // key the tests later query to see whether the row was deleted.
        audio.setObjectId("TLPAna" + lesson + "/ProfAna");
        audio.setPath(file.getPath());
        audio.setName(name);
        audio.setBookId(book);
        audio.setLessonName(label);
        audio.setDuration(3);
        // The flag is true for every subject except japones, so the ingles, diagnostico and
        // assimilacao rows all carry true.
        audio.setType(!type.equals("japones"));
        audio.setPercentage(0.5);
        audio.setUser("ProfAna");
        audio.setAvailable(true);
        audio.setLessonId(lesson);
        audio.setTypeDownloaded(type);
        Realm.getDefaultInstance().executeTransaction(r -> r.insertOrUpdate(audio));
    }

    /** "header: lesson (book) ..." for each section shown. */
    private static List<String> sections(MainActivity activity) {
        List<String> shown = new ArrayList<>();
        // Each pair holds a section's container and its list. A section is reported only when its
        // container is VISIBLE, and its header text is the container's first child.
        int[][] ids = {{R.id.downloadInglesContent, R.id.downloadsInglesRecyclerView}, {R.id.downloadJaponesContent, R.id.downloadsJaponesRecyclerView},
                {R.id.downloadDiagnosticoContent, R.id.downloadsDiagnosticoRecyclerView}, {R.id.downloadAssimilacaoContent, R.id.downloadsAssimilacaoRecyclerView}};
        for (int[] id : ids) {
            ViewGroup content = activity.findViewById(id[0]);
            if (content.getVisibility() == View.VISIBLE) {
                StringBuilder s = new StringBuilder(((TextView) content.getChildAt(0)).getText() + ":");
                RecyclerView list = activity.findViewById(id[1]);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // Each row contributes its lesson text and, in brackets, its name text, e.g. "
                    // Lição 1 (Estágio 2A)".
                    s.append(" ").append(text(list.getChildAt(i), R.id.downloadsItemTextLessonNome))
                            .append(" (").append(text(list.getChildAt(i), R.id.downloadsItemTextNome)).append(")");
                }
                shown.add(s.toString());
            }
        }
        return shown;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void swipeLeft(RecyclerView list, View row) {
        // The drag starts 5 px inside the right edge and makes ten moves 10 ms apart, each a tenth
        // of the width further left, ending at -5. It lifts at x 0 at 110 ms, a full-width
        // leftward swipe on the row's vertical centre.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - i * list.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0, y, 0));
    }

    @Test
    public void listsDownloadsBySubjectDeletesOneOnSwipeAndOpensOneInThePlayer() throws Exception {
        // Selects Ana, whose id matches the user stored on every seeded row.
        useProfile("ProfAna");
        downloaded("TLIngles2A1", "Lição 1", "GLIngles2A", "2A", "ingles");
        downloaded("TLIngles2A2", "Lição 2", "GLIngles2A", "2A", "ingles");
        downloaded("TLJapones2A1", "Lição 1", "GLJapones2A", "2A", "japones");
        downloaded("TLDiagnostico11", "Diagnóstico 1 - Parte 1", "GLDiagnostico1", "1", "diagnostico");
        downloaded("TLAssimilacao11", "Assimilação 1 - Parte 1", "GLAssimilacao1", "1", "assimilacao");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) activity.findViewById(R.id.bottomBar)).getTabAtPosition(4).performClick();
        // Tab 4 shows the downloads. Its list view exists only once that fragment is attached, so
        // the wait checks for null before counting the two English rows.
        waitFor(() -> activity.findViewById(R.id.downloadsInglesRecyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.downloadsInglesRecyclerView)).getChildCount() == 2);
        RecyclerView english = activity.findViewById(R.id.downloadsInglesRecyclerView);
        // The label set as "2A" comes out as "(Estágio 2A)" and the name "Lição 1" as the lesson
        // text. Each subject gets its own section, in the order of the ids array.
        assertEquals(List.of("Inglês: Lição 1 (Estágio 2A) Lição 2 (Estágio 2A)", "Japonês: Lição 1 (Estágio 2A)",
                "Diagnóstico: Diagnóstico 1 - Parte 1 (Estágio 1)", "Assimilação: Assimilação 1 - Parte 1 (Estágio 1)"), sections(activity));

        // Swiping the first row, Lição 1, must shrink the list to one row and remove its
        // AudioModel from Realm.
        swipeLeft(english, english.getChildAt(0));
        waitFor(() -> english.getChildCount() == 1);
        assertEquals("Inglês: Lição 2 (Estágio 2A)", sections(activity).get(0));
        assertNull(Realm.getDefaultInstance().where(AudioModel.class).equalTo("objectId", "TLPAnaTLIngles2A1/ProfAna").findFirst());

        // Drains the intents started while setting up, so the next read returns only the one the
        // tap starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only what the tap starts counts
        }
        english.getChildAt(0).findViewById(R.id.download_item).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player.class.getName(), player.getComponent().getClassName());
        assertEquals("Lição 2 ProfAna GLIngles2A 2A true", player.getStringExtra("lessonName") + " " + player.getStringExtra("studentId") + " "
                + player.getStringExtra("bookId") + " " + player.getStringExtra("label") + " " + player.getBooleanExtra("isEnglish", false));
        // The Player is built from the tapped row's intent. Its list fills asynchronously, hence
        // the wait for three children, the book's three lessons.
        Player opened = Robolectric.buildActivity(Player.class, player).setup().get();
        waitFor(() -> ((RecyclerView) opened.findViewById(R.id.playerItemRecyclerView)).getChildCount() == 3);
        RecyclerView lessons = opened.findViewById(R.id.playerItemRecyclerView);
        assertEquals("Lição 2", text(lessons.getChildAt(1), R.id.estudoItemTextViewNome));
        // Position 1 is Lição 2, still downloaded, and its download icon is tinted
        // colorInglesPlayer with SRC_ATOP. Lição 1 at position 0, deleted by the swipe, has no
        // filter.
        assertEquals("the downloaded lesson is marked", new PorterDuffColorFilter(opened.getColor(R.color.colorInglesPlayer), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) lessons.getChildAt(1).findViewById(R.id.estudoItemImageViewDownload)).getColorFilter());
        assertNull(((ImageView) lessons.getChildAt(0).findViewById(R.id.estudoItemImageViewDownload)).getColorFilter());
    }

    @Test
    public void anUndoneSwipeKeepsTheDownload() throws Exception {
        useProfile("ProfAna");
        downloaded("TLIngles2A1", "Lição 1", "GLIngles2A", "2A", "ingles");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) activity.findViewById(R.id.bottomBar)).getTabAtPosition(4).performClick();
        waitFor(() -> activity.findViewById(R.id.downloadsInglesRecyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.downloadsInglesRecyclerView)).getChildCount() == 1);
        // The Downloads fragment is found as the primary navigation fragment of the child manager
        // of whatever fragment sits in mainContentContainer.
        DownloadsFragment downloads = (DownloadsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mainContentContainer).getChildFragmentManager().getPrimaryNavigationFragment();
        AudioModel audio = Realm.getDefaultInstance().where(AudioModel.class).equalTo("objectId", "TLPAnaTLIngles2A1/ProfAna").findFirst();
        // What the swipe library reports when its undo bar is tapped: removed for now, then put back.
        downloads.onItemTemporarilyRemoved(audio, 0);
        downloads.onItemAddedBack(audio, 0);
        // After the add-back the row is still in Realm and download_items is VISIBLE, so nothing
        // was deleted while the undo was pending.
        assertNotNull(Realm.getDefaultInstance().where(AudioModel.class).equalTo("objectId", "TLPAnaTLIngles2A1/ProfAna").findFirst());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_items).getVisibility());
    }
}
