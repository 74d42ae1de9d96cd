/*
 * Checks the main screen's bottom bar for different profile types. It covers which tabs are
 * visible, which fragment and which one of four toolbars each tab shows, which class subject the
 * grade-level list loads, the unread badge, a notification opening the subjects tab, and sticky
 * profile events after a restart. open logs in once per test instance, sets the current profile by
 * id, and builds the activity. subjectLoaded reads the subject last posted on the EventBus and
 * waits for the list to show the expected number of levels.
 */
package br.com.brisavo.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseCloud;
import com.roughike.bottombar.BottomBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.PassClassSubjectInfo;

public class MainActivityTest extends AppTestBase {

    /**
     * These are loaded lazily by open, or assigned directly by tests that log in themselves first.
     */
    private List<Profile> profiles;

    @Before
    public void framesOnlyAsTimePasses() {
        // Hidden progress spinners animate for ever; unpaused frames would never let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    private ActivityController<MainActivity> open(String profileId) {
        return open(profileId, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * If no profile has the given id, the current profile set earlier stays in place.
     */
    private ActivityController<MainActivity> open(String profileId, Intent intent) {
        if (profiles == null) {
            profiles = logIn(EMAIL, PASSWORD);
        }
        for (Profile p : profiles) {
            if (p.getObjectId().equals(profileId)) {
                BrisavoApplication.currentProfile = p;
            }
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Hidden tabs are skipped, so the list shows what this profile sees. Each tab's child at index
     * 1 is taken to be its title.
     */
    private static List<String> tabs(MainActivity activity) {
        BottomBar bar = activity.findViewById(R.id.bottomBar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View tab = bar.getChildAt(i);
            if (tab.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) ((android.view.ViewGroup) tab).getChildAt(1)).getText().toString());
            }
        }
        return titles;
    }

    private static void tap(MainActivity activity, int position) {
        ((BottomBar) activity.findViewById(R.id.bottomBar)).getTabAtPosition(position).performClick();
    }

    /** The destination shown and the one toolbar visible. */
    private static void assertOn(MainActivity activity, int destination, int toolbar) {
        assertEquals(destination, Navigation.findNavController(activity, R.id.mainContentContainer).getCurrentDestination().getId());
        // This loop asserts that exactly the named toolbar is visible and that the other three are
        // not.
        for (int id : new int[]{R.id.colapsingToolbar, R.id.toolbar, R.id.toolbar_disciplinas, R.id.toolbarEstudo}) {
            assertEquals(id == toolbar, activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    /** Waits for the grade-level list to show the levels of the subject last posted, and returns its id. */
    private static String subjectLoaded(MainActivity activity, int levels) {
        // The sticky event is read before waiting, so the id returned is the subject the screen
        // posted when the tab or radio button was chosen.
        String subject = EventBus.getDefault().getStickyEvent(PassClassSubjectInfo.class).getClassSubjectId();
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.disciplinasRecyclerView);
            // The list may be missing or hidden while loading, so all three conditions are checked
            // each time.
            return list != null && list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == levels;
        });
        return subject;
    }

    @Test
    public void studentTabsNavigateSwitchSubjectsAndShowUnreadBadge() throws Exception {
        profiles = logIn(EMAIL, PASSWORD);
        SharedPreferences count = RuntimeEnvironment.getApplication().getSharedPreferences("numNotificacoes", 0);
        // Seeding 99 means the wait below passes only after the screen writes the real unread
        // count, which the test gets from the same cloud function.
        count.edit().putInt("numNotificacoes", 99).commit();
        MainActivity activity = open("ProfAna").get();
        HashMap<String, Object> answer = ParseCloud.callFunction("getUserNotificationsByMonth", Map.of("convertObject", true));
        int unread = ((Number) answer.get("unread")).intValue();
        waitFor(() -> count.getInt("numNotificacoes", -1) == unread);

        assertEquals(List.of("Perfil", "Estudo", "Disciplinas", "Testes", "Downloads"), tabs(activity));
        assertOn(activity, R.id.studentFragment, R.id.colapsingToolbar);

        tap(activity, 2);
        assertOn(activity, R.id.brisavoGradeLevelFragment, R.id.toolbar_disciplinas);
        assertEquals("CSPAnaSubjIngles", subjectLoaded(activity, 3));
        Toolbar toolbar = activity.findViewById(R.id.toolbar_disciplinas);
        LayerDrawable bell = (LayerDrawable) toolbar.getMenu().findItem(R.id.menuNotificacao).getIcon();
        // The badge shows the unread number, or an empty string when there are no unread
        // notifications.
        assertEquals(unread > 0 ? String.valueOf(unread) : "",
                ((BrisavoUtil.BadgeDrawable) bell.findDrawableByLayerId(R.id.ic_badge)).getCount());

        RadioButton english = activity.findViewById(R.id.radioButtonIngles);
        RadioButton japanese = activity.findViewById(R.id.radioButtonJapones);
        japanese.performClick();
        assertEquals("CSPAnaSubjJapones", subjectLoaded(activity, 2));

        // The tests tab reuses the grade-level fragment, relabels the two radio buttons as the two
        // kinds of test, and loads a subject with one level.
        tap(activity, 3);
        assertOn(activity, R.id.brisavoGradeLevelFragment, R.id.toolbar_disciplinas);
        assertEquals("Diagnóstico", english.getText().toString());
        assertEquals("Assimilação", japanese.getText().toString());
        assertEquals("CSPAnaTestDiagnostico", subjectLoaded(activity, 1));
        japanese.performClick();
        assertEquals("CSPAnaTestAssimilacao", subjectLoaded(activity, 1));

        tap(activity, 4);
        assertOn(activity, R.id.downloadsFragment, R.id.toolbar);
        tap(activity, 1); // no lesson to resume: the study page
        assertOn(activity, R.id.studyFragment, R.id.toolbarEstudo);
        tap(activity, 0);
        assertOn(activity, R.id.studentFragment, R.id.colapsingToolbar);
    }

    @Test
    public void profileEventsReachTheScreenAfterItRestarts() {
        ActivityController<MainActivity> main = open("ProfAna");
        main.pause().stop().start().resume(); // e.g. back from the player
        // The other profile is posted as a sticky event after the restart. Its name appearing in
        // the header shows that the restarted screen still receives profile events.
        for (Profile p : profiles) {
            if (p.getObjectId().equals("ProfDavi")) {
                EventBus.getDefault().postSticky(p);
            }
        }
        assertEquals("Davi Souza", ((TextView) main.get().findViewById(R.id.collapsingToolbarTextView)).getText().toString());
    }

    @Test
    public void aNotificationOpensTheSubjectsTabOnlyOnce() {
        profiles = logIn(EMAIL, PASSWORD);
        // This extra makes the screen open on the subjects tab instead of the profile tab.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notificationsId_empty", true);
        ActivityController<MainActivity> main = open("ProfAna", fromNotification);
        assertOn(main.get(), R.id.brisavoGradeLevelFragment, R.id.toolbar_disciplinas);
        tap(main.get(), 0);
        // After the user moves to another tab, pausing and resuming must not apply the extra
        // again.
        main.pause().resume();
        assertOn(main.get(), R.id.studentFragment, R.id.colapsingToolbar);
    }

    @Test
    public void tabsPerProfileType() {
        ActivityController<MainActivity> advisor = open("ProfCarlos");
        assertEquals(List.of("Disciplinas", "Diagnóstico e Assimilação", "Downloads"), tabs(advisor.get()));
        // An advisor starts on the class subjects.
        assertOn(advisor.get(), R.id.brisavoGradeLevelFragment, R.id.toolbar_disciplinas);
        assertEquals("CSPCarlosSubjIngles", subjectLoaded(advisor.get(), 3));
        // Positions count hidden tabs, as in the student bar. Position 3 is therefore the tests
        // tab here, even though only three tabs are visible.
        tap(advisor.get(), 3);
        assertEquals("CSPCarlosTestDiagnostico", subjectLoaded(advisor.get(), 1));
        // Each screen is destroyed before the next opens, so only one instance posts and receives
        // events.
        advisor.pause().stop().destroy();

        ActivityController<MainActivity> byAdvisor = open("ProfBia");
        assertEquals(List.of("Perfil", "Estudo", "Disciplinas", "Testes"), tabs(byAdvisor.get()));
        byAdvisor.pause().stop().destroy();

        ActivityController<MainActivity> noTests = open("ProfDavi");
        assertEquals(List.of("Perfil", "Estudo", "Disciplinas", "Downloads"), tabs(noTests.get()));
    }
}
