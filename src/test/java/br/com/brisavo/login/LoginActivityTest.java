/*
 * Exercises the login screen under Robolectric by typing an address and password, tapping the
 * button, and then checking which activity the screen starts, what it saves and which toast it
 * shows. submit moves the main looper clock forward first, so that several taps within one test
 * are not dropped by the click guard. nextScreen waits until the screen is finishing before it
 * reads the started intent, because the login reply arrives asynchronously.
 */
package br.com.brisavo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;

import com.parse.ParseUser;

import java.time.Duration;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.onboarding.OnboardingActivity;
import br.com.brisavo.utils.BrisavoUtil;

public class LoginActivityTest extends AppTestBase {

    /**
     * JUnit creates a new test instance for each method, so each test gets a freshly built login
     * screen.
     */
    private final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

    /** Types both fields and taps the button, past the button's one-second click guard. */
    private void submit(String email, String password) {
        // The 1100 ms is longer than the one-second guard. Without it, a second submit in the same
        // test would fall inside the guard and be ignored. Idling also runs any work already
        // posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ((EditText) login.findViewById(R.id.loginEditTextEmail)).setText(email);
        ((EditText) login.findViewById(R.id.loginEditTextSenha)).setText(password);
        login.findViewById(R.id.loginBtnEntrar).performClick();
    }

    private String nextScreen() {
        // The started intent is read only after the screen begins finishing, which happens once
        // the reply is handled. Read earlier, getNextStartedActivity would return null.
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void severalProfilesAreStoredAndTheChooserOpens() {
        ((Switch) login.findViewById(R.id.switch_login)).setChecked(true);
        // The spaces and capitals must be removed before the login is sent, since the logged-in
        // email is compared with EMAIL below.
        submit(" Aluno@Brisavo.test ", PASSWORD);

        assertEquals(ChooseProfileActivity.class.getName(), nextScreen());
        ParseUser user = ParseUser.getCurrentUser();
        assertEquals(EMAIL, user.getEmail());
        // Five Profile rows in the default Realm under the user's object id show that the
        // account's profiles were saved locally.
        assertEquals(5, Realm.getDefaultInstance().where(Profile.class).equalTo("userId", user.getObjectId()).findAll().size());
        assertTrue(BrisavoUtil.getSaveSession());
        assertEquals(login.getString(R.string.sucesso_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSingleProfileOpensOnboarding() {
        // This account has one profile, so the chooser is skipped and the only-one flag is set.
        submit("resp@brisavo.test", "senha456");

        assertEquals(OnboardingActivity.class.getName(), nextScreen());
        assertTrue(BrisavoUtil.getOnlyOne());
    }

    @Test
    public void badInputShowsTheErrorsAndLogsNobodyIn() {
        EditText email = login.findViewById(R.id.loginEditTextEmail);

        // An empty password is rejected on the device, so the toast is already there without
        // waiting.
        submit(EMAIL, "");
        assertEquals(login.getString(R.string.erro_missing), ShadowToast.getTextOfLatestToast());

        submit("aluno@brisavo", PASSWORD);
        assertEquals(login.getString(R.string.erro_invalid), ShadowToast.getTextOfLatestToast());

        // The toast expected next has the same text as the local one just shown, so the toasts are
        // cleared; otherwise the assertion could pass before the server answers.
        ShadowToast.reset();
        submit(EMAIL, "errada");
        // The email field stays disabled while the request runs, so its being enabled again marks
        // the reply as handled.
        waitFor(email::isEnabled);
        assertEquals(login.getString(R.string.erro_invalid), ShadowToast.getTextOfLatestToast());

        // Inactive account: the server's code 703 is shown too.
        submit("inativo@brisavo.test", "senha789");
        waitFor(email::isEnabled);
        // showedToast searches every toast shown, not just the latest, because this reply shows
        // more than one.
        assertTrue(ShadowToast.showedToast(login.getString(R.string.inactive)));

        assertNull(ParseUser.getCurrentUser());
        assertFalse(login.isFinishing());
    }
}
