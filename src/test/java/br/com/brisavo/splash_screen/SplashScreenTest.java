/*
 * Checks where the splash screen sends the user in four cases: no user, a kept session with
 * several profiles, a kept session with one profile, and a session not kept. Each case reads the
 * class of the activity the splash started once it is finishing. The session flag is set through
 * BrisavoUtil.setSaveSession before logIn in two tests and after it in another, and the result
 * differs with it.
 */
package br.com.brisavo.splash_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.utils.BrisavoUtil;

public class SplashScreenTest extends AppTestBase {

    private String nextScreen() {
        // setupActivity takes the splash through create, start, resume and visible before the wait
        // begins.
        return nextScreen(Robolectric.setupActivity(SplashScreen.class));
    }

    private String nextScreen(SplashScreen splash) {
        // The splash finishes some time after setup, not during it, so the helper polls until
        // isFinishing() is true.
        waitFor(() -> splash.isFinishing());
        // getNextStartedActivity takes the intent off the shadow's queue; if no activity was
        // started it gives null, and the next line fails.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withNoUserRoutesToLogin() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        ImageView logo = splash.findViewById(R.id.splashScreenImageView);
        // The logo must differ in colour from its parent's background, or it would not be seen;
        // both casts assume the layout's drawable types.
        assertNotEquals("the logo shows on the page", ((ColorDrawable) ((View) logo.getParent()).getBackground()).getColor(),
                ((GradientDrawable) logo.getDrawable()).getColor().getDefaultColor());
        assertEquals(LoginActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void keptSessionWithSeveralProfilesRoutesToChooseProfile() {
        // The flag is set before logging in, so the session is kept from the start.
        BrisavoUtil.setSaveSession(true);
        logIn(EMAIL, PASSWORD);
        assertEquals(ChooseProfileActivity.class.getName(), nextScreen());
    }

    @Test
    public void keptSessionWithOneProfileOpensItWithoutTheChooser() {
        BrisavoUtil.setSaveSession(true);
        logIn("resp@brisavo.test", "senha456");
        // As after a restart: the profile is read back from Realm. No PIN, no tutorial: main.
        BrisavoApplication.currentProfile = null;
        assertEquals(MainActivity.class.getName(), nextScreen());
        // The profile reloaded for the one-profile account is this one.
        assertEquals("ProfLia", BrisavoApplication.currentProfile.getObjectId());
    }

    @Test
    public void sessionNotKeptRoutesToLogin() {
        logIn(EMAIL, PASSWORD);
        // Clearing the flag after login still sends the splash to login, although a Parse user
        // exists.
        BrisavoUtil.setSaveSession(false);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
