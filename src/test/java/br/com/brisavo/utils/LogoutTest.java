/*
 * Checks that logout ends the session in two ways: an explicit BrisavoUtil.logout from a loaded
 * notifications screen, and an automatic one when the server has already ended the session and the
 * app's next request fails. rest() sends a raw HTTP request to the Parse server with the app id
 * and a session token, and gives back the status code. assertBackAtLogin waits until the Parse
 * user is cleared. It then checks that the screen is finishing and that login was its only started
 * activity, opened with CLEAR_TASK.
 */
package br.com.brisavo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.parse.ParseUser;

import java.net.HttpURLConnection;
import java.net.URL;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.notifications.NotificationsActivity;

public class LogoutTest extends AppTestBase {

    /**
     * The screens' spinners (autostarted on attach, even when gone) animate until the screen is
     * destroyed, which Robolectric does not do on finish; frames then wait for the clock, so that
     * idling the looper ends.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Status of a Parse REST request made with the given session token. */
    private static int rest(String method, String path, String sessionToken) throws Exception {
        // The path is joined to the server address by plain concatenation, as in server +
        // "users/me".
        HttpURLConnection c = (HttpURLConnection) new URL(BrisavoApplication.getServer() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-Parse-Application-Id", BrisavoApplication.getAppId());
        c.setRequestProperty("X-Parse-Session-Token", sessionToken);
        // getResponseCode sends the request and gives back 4xx and 5xx statuses as numbers instead
        // of throwing.
        return c.getResponseCode();
    }

    /** The screen is closed and login opens in a fresh task with no Parse user. */
    private static void assertBackAtLogin(Activity screen) {
        waitFor(() -> ParseUser.getCurrentUser() == null);
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TASK bit is tested, so other flags may also be set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A second null means nothing else was started after login.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void logoutEndsTheSessionClearsRealmAndOpensLogin() throws Exception {
        logIn(EMAIL, PASSWORD);
        // The token is read now because the current user becomes null after logout.
        String token = ParseUser.getCurrentUser().getSessionToken();
        Activity screen = Robolectric.setupActivity(NotificationsActivity.class);
        // Waits until the screen's first load has finished before logout runs.
        waitFor(() -> screen.findViewById(R.id.progress_view).getVisibility() == View.GONE);

        BrisavoUtil.logout();

        assertBackAtLogin(screen);
        // No Profile rows may remain in Realm.
        assertEquals(0, Realm.getDefaultInstance().where(Profile.class).findAll().size());
        // Polls until the old token stops getting 200 from users/me; the checked exception is
        // wrapped because the lambda cannot throw it.
        waitFor(() -> {
            try {
                return rest("GET", "users/me", token) != 200;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void anExpiredSessionOnAParseCallLogsOut() throws Exception {
        logIn(EMAIL, PASSWORD);
        // Ends the session on the server only, while the app still holds the token locally.
        assertEquals(200, rest("POST", "logout", ParseUser.getCurrentUser().getSessionToken()));

        // getUserNotificationsByMonth answers 209.
        assertBackAtLogin(Robolectric.setupActivity(NotificationsActivity.class));
    }

    @Test
    public void anExpiredSessionOnARetrofitCallLogsOut() throws Exception {
        logIn(EMAIL, PASSWORD);
        assertEquals(200, rest("POST", "logout", ParseUser.getCurrentUser().getSessionToken()));

        // getProfiles answers HTTP 400.
        assertBackAtLogin(Robolectric.setupActivity(ChooseProfileActivity.class));
    }
}
