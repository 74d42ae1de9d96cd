/*
 * Opens the books tab for Ana and checks each row's label, title, lesson count, circle colour, NEW
 * badge and lock. It also checks that the list is kept in Realm and that only an unlocked book
 * opens the Player, with the extras shown. A reload against an unreachable API must keep the
 * stored rows and show the connection toast. The rows helper expects every circle to be a
 * ShapeDrawable and turns each row into a pipe-joined string.
 */
package br.com.brisavo.kumongradelevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.roughike.bottombar.BottomBar;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.BrisavoGradeLevel;
import br.com.brisavo.model.remote.ApiBrisavo;
import br.com.brisavo.model.remote.ApiInterface;
import br.com.brisavo.player.Player;
import io.realm.Realm;

public class BrisavoGradeLevelFragmentTest extends AppTestBase {

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Label, title, lesson count, circle colour, NEW badge and lock of each row. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ShapeDrawable circle = (ShapeDrawable) ((ImageView) row.findViewById(R.id.bookItemCircleImageView)).getDrawable();
            rows.add(text(row, R.id.bookItemTextViewLabel) + "|" + text(row, R.id.bookItemTextViewNome) + "|"
                    + text(row, R.id.bookItemTextViewNumFaixas) + "|" + String.format("#%06X", circle.getPaint().getColor() & 0xFFFFFF)
                    + (shown(row, R.id.bookItemTextNewViewLabel) ? "|NEW" : "") + (shown(row, R.id.bookItemImageViewCadeado) ? "|locked" : ""));
        }
        return rows;
    }

    @Test
    public void listsTheSubjectsBooksAndOpensAnOpenOneInThePlayer() throws Exception {
        useProfile("ProfAna");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) activity.findViewById(R.id.bottomBar)).getTabAtPosition(2).performClick();
        // Tab 2 holds the books list, whose view exists only once the fragment is attached, hence
        // the null check before counting three rows.
        waitFor(() -> activity.findViewById(R.id.disciplinasRecyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.disciplinasRecyclerView)).getChildCount() == 3);
        RecyclerView list = activity.findViewById(R.id.disciplinasRecyclerView);

        assertEquals(List.of("2A|Estágio 2A|3 faixas|#EF5350", "A|Estágio A New|3 faixas|#E57373|NEW",
                "B|Estágio B|3 faixas|#F48FB1|locked"), rows(list));
        // Kept in Realm for the profile, shown first on the next visit.
        assertEquals(3, Realm.getDefaultInstance().where(BrisavoGradeLevel.class)
                .equalTo("courseId", "CSPAnaSubjIngles").equalTo("studentNewId", "ProfAna").findAll().size());

        // Drains the intents started so far, so each later read returns only what a tap started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only what the taps start counts
        }
        // Tapping the locked third row starts nothing, while the first row, which is open, starts
        // the Player.
        list.getChildAt(2).findViewById(R.id.bookItemView).performClick();
        assertNull("a blocked book stays closed", shadowOf(activity).getNextStartedActivity());
        list.getChildAt(0).findViewById(R.id.bookItemView).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Player.class.getName(), player.getComponent().getClassName());
        // The extras carry the row's label and colour, the profile and book ids, and both flags
        // set to true.
        assertEquals("2A #EF5350 ProfAna GLIngles2A true true", player.getStringExtra("label") + " " + player.getStringExtra("color") + " "
                + player.getStringExtra("profileObjectId") + " " + player.getStringExtra("gradeLevelObjectId") + " "
                + player.getBooleanExtra("isEnglish", false) + " " + player.getBooleanExtra("fromDisciplinas", false));

        // With no connection (the API on a local port nothing listens on), a reload keeps the
        // stored books and says the connection failed.
        int port;
        // Binding port 0 gets a free local port, and closing the socket leaves nothing listening
        // there, so connections to it are refused.
        try (ServerSocket unused = new ServerSocket(0)) {
            port = unused.getLocalPort();
        }
        // apiService is a private static field. Replacing it with a client on that port makes API
        // calls made through it fail to connect.
        Field api = BrisavoApplication.class.getDeclaredField("apiService");
        api.setAccessible(true);
        api.set(null, ApiBrisavo.getConnection().newBuilder().baseUrl("http://127.0.0.1:" + port + "/use/").build().create(ApiInterface.class));
        // Calls changeRadioSelected(0) on the activity, which must bring the reload through the
        // replaced API.
        activity.changeRadioSelected(0);
        // The wait needs both the erro_internet toast and the three rows back, meaning the stored
        // books are shown again.
        waitFor(() -> activity.getString(R.string.erro_internet).equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 3);
        assertEquals(List.of("2A|Estágio 2A|3 faixas|#EF5350", "A|Estágio A New|3 faixas|#E57373|NEW",
                "B|Estágio B|3 faixas|#F48FB1|locked"), rows(list));
    }
}
