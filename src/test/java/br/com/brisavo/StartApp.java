/*
 * Builds the splash screen, waits until it is finishing, then takes the intent it fired and builds
 * the activity named in that intent's component, passing the intent along. It prints the class
 * names of both screens and the reached screen's title.
 */
package br.com.brisavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.brisavo.splash_screen.SplashScreen;

/** Not a test: build/start.sh runs it to start the app from its launcher and print where it lands. */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        System.out.println("Started: " + splash.getClass().getSimpleName());
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The target class is loaded by name from the intent, so whichever screen the splash picks
        // gets built.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName()
                + " (" + screen.getTitle() + ")");
    }
}
