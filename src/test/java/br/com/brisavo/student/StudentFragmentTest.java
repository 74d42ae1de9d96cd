/*
 * Checks the student profile page in MainActivity for two profiles under one login: which subject
 * rows show, whether the settings item is visible, and what its popup starts. It also checks that
 * tapping an open subject goes to the grade level page with the matching tab, radio button and
 * sticky event. open() sets the static current profile before it builds the activity, because the
 * page reads that profile while it is set up. rows() turns four visibilities into a digit string.
 * choose() opens the settings popup and then drives its item listener.
 */
package br.com.brisavo.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.roughike.bottombar.BottomBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.editprofile.EditProfileActivity;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.onboarding.OnboardingActivity;
import br.com.brisavo.utils.PassClassSubjectInfo;

public class StudentFragmentTest extends AppTestBase {

    @Before
    public void framesOnlyAsTimePasses() {
        // Hidden progress spinners animate for ever; unpaused frames would never let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    private static ActivityController<MainActivity> open(List<Profile> profiles, String profileId) {
        // If no profile matches, currentProfile keeps its earlier value; if several match, the
        // last one wins.
        for (Profile p : profiles) {
            if (p.getObjectId().equals(profileId)) {
                BrisavoApplication.currentProfile = p;
            }
        }
        // setup() runs create through resume and makes the activity visible, so the chosen profile
        // is read here.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Visible rows: English open, English locked, Japanese open, Japanese locked. */
    private static String rows(MainActivity activity) {
        StringBuilder shown = new StringBuilder();
        // The order of the ids gives the order of the digits: "1001" is English open and Japanese
        // locked, and "1010" is both subjects open.
        for (int id : new int[]{R.id.perfilAlunoIngles, R.id.perfilAlunoInglesTrancado, R.id.perfilAlunoJapones, R.id.perfilAlunoJaponesTrancado}) {
            // Only VISIBLE counts as shown; INVISIBLE and GONE both give "0".
            shown.append(activity.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0");
        }
        return shown.toString();
    }

    private static MenuItem settings(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_collapsing);
        // The toolbar menu is filled after setup, so the helper waits until the item exists.
        waitFor(() -> toolbar.getMenu().findItem(R.id.menuConfiguracoes) != null);
        return toolbar.getMenu().findItem(R.id.menuConfiguracoes);
    }

    private static Intent choose(MainActivity activity, int item) {
        // The item uses an action view, and clicking that view is what opens the popup menu.
        settings(activity).getActionView().performClick();
        // The latest popup is read, so each call to choose works on the popup its own click
        // opened.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item listener is called directly with the menu item instead of a touch on the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // This takes the started intent off the queue, so calls to choose read their intents one
        // after another.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void subjectsOpenOrLockedOpenOneOnDisciplinasAndSettingsPopup() {
        List<Profile> profiles = logIn(EMAIL, PASSWORD);
        ActivityController<MainActivity> bia = open(profiles, "ProfBia");
        assertEquals("1001", rows(bia.get()));
        // The settings item exists but is hidden for this profile.
        assertFalse(settings(bia.get()).isVisible()); // only a student edits the profile
        // Bia's activity is torn down before Ana's is built.
        bia.pause().stop().destroy();

        MainActivity ana = open(profiles, "ProfAna").get();
        assertEquals("1010", rows(ana));
        assertTrue(settings(ana).isVisible());
        Intent edit = choose(ana, R.id.edit_profile);
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        Intent help = choose(ana, R.id.help);
        assertEquals(OnboardingActivity.class.getName(), help.getComponent().getClassName());
        // Help opened from the profile carries fromProfile set to true.
        assertTrue(help.getBooleanExtra("fromProfile", false));

        ana.findViewById(R.id.perfilAlunoJapones).performClick();
        // Navigation happens after the click returns, so the test polls the nav controller's
        // current destination.
        waitFor(() -> Navigation.findNavController(ana, R.id.mainContentContainer).getCurrentDestination().getId() == R.id.brisavoGradeLevelFragment);
        assertTrue(((BottomBar) ana.findViewById(R.id.bottomBar)).getTabAtPosition(2).isSelected());
        assertTrue(((RadioButton) ana.findViewById(R.id.radioButtonJapones)).isChecked());
        // A sticky event stays in the default EventBus after it is posted, so it can be read back
        // here; it must name Ana's Japanese subject.
        assertEquals("CSPAnaSubjJapones", EventBus.getDefault().getStickyEvent(PassClassSubjectInfo.class).getClassSubjectId());
    }
}
