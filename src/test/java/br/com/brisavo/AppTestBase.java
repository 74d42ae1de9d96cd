package br.com.brisavo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseTestSupport;
import com.parse.ParseUser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.login.LoginInteractor;
import br.com.brisavo.login.LoginInteractorImp;
import br.com.brisavo.model.entity.Profile;
import java.util.List;

/**
 * Runs against the backend stand-in (stubs/backend, started by build/test.sh); accounts as seeded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String EMAIL = "aluno@brisavo.test";
    protected static final String PASSWORD = "senha123";

    @After
    public void resetStatics() throws Exception {
        ParseTestSupport.reset();
        for (String name : new String[]{"playIntent", "currentProfile", "musicSrvNew", "mCurrentActivity"}) {
            Field f = BrisavoApplication.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, with the backend answering on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app's own login interactor, which stores the profiles in Realm. */
    protected static List<Profile> logIn(String email, String password) {
        HashMap<String, Object> done = new HashMap<>();
        new LoginInteractorImp(null).login(email, password, new LoginInteractor.onFinishedListener() {
            @Override
            public void successLogin(List<Profile> profiles) {
                done.put("profiles", profiles);
            }

            @Override
            public void errorLogin(String message) {
                done.put("error", message);
            }
        });
        waitFor(() -> !done.isEmpty());
        if (done.containsKey("error")) {
            fail("login failed: " + done.get("error"));
        }
        waitFor(() -> ParseUser.getCurrentUser() != null);
        return (List<Profile>) done.get("profiles");
    }
}
