package br.com.brisavo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.parse.ParseTestSupport;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.application.MusicServiceNew;
import br.com.brisavo.main.MainActivity;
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

    /** Picasso takes its context from its provider, which a device creates at start and Robolectric does not. */
    @Before
    public void createPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class, "br.com.brisavo.com.squareup.picasso");
    }

    @After
    public void shutDownPicasso() throws Exception {
        Field f = Picasso.class.getDeclaredField("singleton");
        f.setAccessible(true);
        Picasso picasso = (Picasso) f.get(null);
        f.set(null, null);
        if (picasso != null) {
            picasso.shutdown();
        }
    }

    /** EventBus keeps its subscribers and sticky events in a static default bus: a new one per test. */
    @After
    public void resetEventBus() throws Exception {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * ButterKnife's click listeners share a static flag that a click turns off until the main
     * looper runs its re-enable; a test ending right after a click would leave every later
     * @OnClick dead.
     */
    @After
    public void reenableButterKnifeClicks() throws Exception {
        Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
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

    private static final List<String> accounts = new ArrayList<>();

    /**
     * Parse REST on the backend stand-in with its master key (stubs/backend/config.js), or its
     * maintenance key when the body sets createdAt: fixtures and checks of what the backend holds.
     */
    protected static JSONObject backend(String method, String path, JSONObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BrisavoApplication.getServer() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("X-Parse-Application-Id", BrisavoApplication.getAppId());
            boolean dated = body != null && body.has("createdAt");
            c.setRequestProperty(dated ? "X-Parse-Maintenance-Key" : "X-Parse-Master-Key", dated ? "brisavo-local-maintenance-key" : "brisavo-local-master-key");
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (c.getResponseCode() >= 400) {
                fail(method + " " + path + ": " + text);
            }
            return new JSONObject(text);
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    protected static JSONObject pointer(String className, String objectId) throws JSONException {
        return new JSONObject().put("__type", "Pointer").put("className", className).put("objectId", objectId);
    }

    /**
     * A new account no other test sees (password PASSWORD) with one student profile "Teo Teste";
     * deleted after the test with its profiles, notifications, installations and sessions. Returns
     * the user (objectId, email).
     */
    protected static JSONObject newAccount() throws JSONException {
        String email = "t" + System.nanoTime() + "@brisavo.test";
        JSONObject user = backend("POST", "users", new JSONObject()
                .put("username", email).put("email", email).put("password", PASSWORD).put("name", "Teste"));
        accounts.add(user.getString("objectId"));
        JSONObject acl = new JSONObject().put(user.getString("objectId"), new JSONObject().put("read", true).put("write", true));
        backend("POST", "classes/Profile", new JSONObject().put("user", pointer("_User", user.getString("objectId")))
                .put("ACL", acl).put("nickname", "Teo Teste").put("type", "student").put("color", "#3949AB").put("photo", ""));
        return user.put("email", email).put("ACL", acl);
    }

    /** Gives a newAccount user a seeded Notification (e.g. NotifNovidades) sent at the ISO date; returns its id. */
    protected static String newUserNotification(JSONObject user, String notification, boolean read, String iso) throws JSONException {
        return backend("POST", "classes/UserNotification", new JSONObject().put("user", pointer("_User", user.getString("objectId")))
                .put("ACL", user.get("ACL")).put("notification", pointer("Notification", notification)).put("read", read)
                .put("createdAt", new JSONObject().put("__type", "Date").put("iso", iso))).getString("objectId");
    }

    @After
    public void deleteAccounts() throws Exception {
        for (String id : accounts) {
            String where = "?limit=1000&where=" + URLEncoder.encode(new JSONObject().put("user", pointer("_User", id)).toString(), "UTF-8");
            for (String route : new String[]{"classes/UserNotification", "classes/Profile", "installations", "sessions"}) {
                JSONArray found = backend("GET", route + where, null).getJSONArray("results");
                for (int i = 0; i < found.length(); i++) {
                    backend("DELETE", route + "/" + found.getJSONObject(i).getString("objectId"), null);
                }
            }
            backend("DELETE", "users/" + id, null);
        }
        accounts.clear();
    }

    /** A launcher that shows badges: it receives ShortcutBadger's default badge broadcasts. */
    protected static void installBadgeLauncher() {
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
    }

    /** The count of the last badge broadcast (-1 if none was sent). */
    protected static int badge() {
        int count = -1;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                count = sent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    /** The unread count the app keeps for its badges. */
    protected static int storedCount() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("numNotificacoes", 0).getInt("numNotificacoes", 0);
    }

    private static MusicServiceNew musicService;

    /** Logs in and makes the seeded profile current, as choosing it and then the main screen do. */
    protected static Profile useProfile(String profileId) {
        for (Profile p : logIn(EMAIL, PASSWORD)) {
            if (p.getObjectId().equals(profileId)) {
                BrisavoApplication.currentProfile = p;
                MainActivity.profile = p;
            }
        }
        return BrisavoApplication.currentProfile;
    }

    /** The player service, connected as the application's binding connects it on a device. */
    protected static MusicServiceNew connectMusicService() {
        MediaCodecUtil.clearDecoderInfoCache();
        musicService = Robolectric.buildService(MusicServiceNew.class).create().get();
        BrisavoApplication.musicSrvNew = musicService;
        BrisavoApplication.musicSrvIsConnected = true;
        return musicService;
    }

    @After
    public void releaseMusicService() {
        if (musicService != null && musicService.getExoPlayer() != null) {
            musicService.getExoPlayer().release();
        }
        musicService = null;
        BrisavoApplication.musicSrvIsConnected = false;
        MainActivity.profile = null;
    }
}
