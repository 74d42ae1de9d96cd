/*
 * Drives the profile chooser after a login and checks several things: the rows it lists,
 * pull-to-refresh, rebinding of a reused row, the screen each tap opens, and logout. Profiles
 * stored locally appear first, and the server's list fills in the rest. The helpers shown and row
 * read the RecyclerView's current children, so shown lays the list out before reading it.
 * BrisavoApplication.currentProfile is the shared state that a tap sets and logout clears. The
 * shadow clock is advanced between taps to get past the activity's click guard.
 */
package br.com.brisavo.chooseprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.onboarding.OnboardingActivity;
import io.realm.Realm;

public class ChooseProfileActivityTest extends AppTestBase {

    @Before
    public void framesOnlyAsTimePasses() {
        // The hidden progress spinner animates for ever; unpaused frames would never let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    /** Nicknames of the rows shown (blocked rows are hidden). */
    private static List<String> shown(RecyclerView list) {
        // Measuring with spec 0 (unspecified) and laying out in a 1000x5000 box makes the list
        // create a child for every row, so the count reflects the latest data rather than the last
        // drawn state.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row whose layout_view is not VISIBLE is left out, so the result can be shorter
            // than getChildCount.
            if (row.findViewById(R.id.layout_view).getVisibility() == View.VISIBLE) {
                names.add(((TextView) row.findViewById(R.id.perfilItemTextViewNome)).getText().toString());
            }
        }
        return names;
    }

    /**
     * Returns the first child whose name text matches exactly, whether hidden or not. It does no
     * layout, so it sees only children made by an earlier shown call. It throws AssertionError so
     * that a missing row fails the test.
     */
    private static View row(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (nickname.equals(((TextView) row.findViewById(R.id.perfilItemTextViewNome)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + nickname);
    }

    private static void forgetStoredProfile(String objectId) {
        Realm realm = Realm.getDefaultInstance();
        // Removes the stored Profile with this objectId. findFirst gives null when no such row
        // exists, so the profile must be stored before this is called.
        realm.executeTransaction(r -> r.where(Profile.class).equalTo("objectId", objectId).findFirst().deleteFromRealm());
    }

    @Test
    public void listsStoredThenServerProfilesRefreshesOpensAndLogsOut() throws Exception {
        logIn(EMAIL, PASSWORD);
        // Davi is removed after logIn stored him, so only three profiles are stored and the
        // server's reply must supply the fourth.
        forgetStoredProfile("ProfDavi");
        ChooseProfileActivity activity = Robolectric.setupActivity(ChooseProfileActivity.class);
        RecyclerView list = activity.findViewById(R.id.escolherPerfilRecyclerView);
        // Stored first (Davi no longer stored), then the server's list; Eva is blocked.
        waitFor(() -> shown(list).size() == 4);
        assertEquals(List.of("Carlos Souza", "Ana Souza", "Davi Souza", "Bia Souza"), shown(list));

        View carlos = row(list, "Carlos Souza");
        // Carlos has the advisor star and the initials CS on a ShapeDrawable. Ana has neither, and
        // her photo view waits for Picasso to replace the placeholder.
        assertEquals(View.VISIBLE, carlos.findViewById(R.id.star_advisor).getVisibility());
        assertEquals("CS", ((TextView) carlos.findViewById(R.id.bookItemTextViewLabel)).getText().toString());
        assertTrue(((ImageView) carlos.findViewById(R.id.perfilItemCircleImageViewPerfil)).getDrawable() instanceof ShapeDrawable);
        View ana = row(list, "Ana Souza");
        assertEquals(View.GONE, ana.findViewById(R.id.star_advisor).getVisibility());
        assertEquals("", ((TextView) ana.findViewById(R.id.bookItemTextViewLabel)).getText().toString());
        ImageView photo = ana.findViewById(R.id.perfilItemCircleImageViewPerfil);
        waitFor(() -> photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")); // loaded, not the placeholder

        // Pull to refresh reloads from the server.
        forgetStoredProfile("ProfDavi");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeContainerLayout);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called the way a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first matches the state a real pull leaves behind, so the later
        // assertFalse shows that the activity turned the spinner off after reloading.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Right after onRefresh only the three stored profiles show, because the deleted Davi
        // returns only when the server reply arrives.
        assertEquals(3, shown(list).size());
        waitFor(() -> shown(list).size() == 4);
        assertFalse(swipe.isRefreshing());
        // A row drawn for Carlos and reused for Davi, a student with no photo, shows no initials.
        ProfileItemAdapter adapter = (ProfileItemAdapter) list.getAdapter();
        // A holder of view type 0 is bound to position 0 (Carlos) and then to position 2 (Davi),
        // to see whether binding clears the initials left over from the previous profile.
        ProfileItemAdapter.MViewHolder reused = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 2);
        assertEquals("Davi Souza", reused.perfilItemTextViewNome.getText().toString());
        assertEquals("", reused.initialsText.getText().toString());

        // Davi has a PIN; Ana has none and the tutorial is not due.
        row(list, "Davi Souza").findViewById(R.id.layout_view).performClick();
        // The tap sets currentProfile before the next screen starts, so the chosen profile is
        // already in place when that screen reads it.
        assertEquals("ProfDavi", BrisavoApplication.currentProfile.getObjectId());
        assertEquals(PinAsusActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the click guard
        row(list, "Ana Souza").findViewById(R.id.layout_view).performClick();
        assertEquals("ProfAna", BrisavoApplication.currentProfile.getObjectId());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With showTutorial set in the default preferences, the same tap on Ana switches from
        // MainActivity to OnboardingActivity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("showTutorial", true).apply();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row(list, "Ana Souza").findViewById(R.id.layout_view).performClick();
        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logout does three things: it finishes the chooser, starts LoginActivity and sets
        // currentProfile back to null.
        shadowOf(activity).clickMenuItem(R.id.menuLogout);
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, BrisavoApplication.currentProfile);
    }
}
