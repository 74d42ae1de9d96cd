package br.com.brisavo.splash_screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.utils.BrisavoUtil;

public class SplashScreenTest extends AppTestBase {

    private String nextScreen() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withNoUserRoutesToLogin() {
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void keptSessionWithSeveralProfilesRoutesToChooseProfile() {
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
        assertEquals("ProfLia", BrisavoApplication.currentProfile.getObjectId());
    }

    @Test
    public void sessionNotKeptRoutesToLogin() {
        logIn(EMAIL, PASSWORD);
        BrisavoUtil.setSaveSession(false);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
