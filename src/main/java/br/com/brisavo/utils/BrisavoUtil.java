package br.com.brisavo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.application.MusicServiceNew;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.model.entity.ClassSubject;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.shared_store.SharedStoreManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import io.realm.Realm;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Helpers shared by the screens: logout, session flags, drawing, time and text formatting.
 */
public class BrisavoUtil {

    private static final String TAG = "BrisavoUtil";

    /**
     * Session flags, each kept in the preferences file of the same name (as "numNotificacoes",
     * "keyHasStudy" and the others are).
     * saveSession: the "keep me logged in" switch of the last login.
     * justLogged: a login finished and the main screen has not been opened since.
     * onlyOne: the logged-in user has a single profile, so the profile chooser is skipped.
     */
    private static final String KEY_SAVE_SESSION = "saveSession";
    private static final String KEY_JUST_LOGGED = "justLogged";
    private static final String KEY_ONLY_ONE = "onlyOne";

    private static final String KEY_NUM_NOTIFICACOES = "numNotificacoes";

    private static final String SUBJECT_ENGLISH = "Inglês";
    private static final String SUBJECT_JAPANESE = "Japonês";

    private static final String[] MONTHS = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
            "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

    /**
     * Portuguese words of the server's labels and names, and their Spanish form.
     */
    private static final String[][] PORTUGUESE_TO_SPANISH = {
            {"Estágio", "Etapa"},
            {"Lição", "Lección"},
            {"Faixa", "Pista"},
            {"Inglês", "Inglés"},
            {"Japonês", "Japonés"},
            {"Português", "Portugués"},
            {"Assimilação", "Asimilación"},
            {"Teste", "Prueba"},
            {"Nível", "Nivel"},
            {"Livro", "Libro"},
            {"Áudio", "Audio"},
    };

    /**
     * One pattern per word of PORTUGUESE_TO_SPANISH: the word alone (no letter or digit next to
     * it), any case.
     */
    private static final Pattern[] PORTUGUESE_PATTERNS = new Pattern[PORTUGUESE_TO_SPANISH.length];

    static {
        for (int i = 0; i < PORTUGUESE_TO_SPANISH.length; i++) {
            PORTUGUESE_PATTERNS[i] = Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(PORTUGUESE_TO_SPANISH[i][0])
                    + "(?![\\p{L}\\p{N}])", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        }
    }

    private static AlertDialog progressDialog;

    // ---------------------------------------------------------------------------------------
    // Logout

    /**
     * Ends the session: stops the player, tells the server (cloud function "logout" with the
     * device's installation id; the Parse user is logged out when it answers), clears Realm, the
     * session token and the session flags, forgets the current profile and opens the login screen
     * in a new task, closing the others.
     */
    public static void logout() {
        final ParseUser user = ParseUser.getCurrentUser();
        final String sessionToken = user != null ? user.getSessionToken() : null;

        // The player goes first, with its progress callbacks removed, so nothing is sent to the
        // server with the session that is ending.
        runOnMainThread(BrisavoUtil::stopMusicService);

        if (user != null) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                HashMap<String, Object> params = new HashMap<>();
                if (task.isSuccessful() && task.getResult() != null) {
                    // The installation id is the token's text before the first colon.
                    params.put("installationId", task.getResult().split(":")[0]);
                } else {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                }
                ParseCloud.callFunctionInBackground("logout", params, new FunctionCallback<Object>() {
                    @Override
                    public void done(Object result, ParseException e) {
                        if (e != null) {
                            Log.w(TAG, "logout: " + e.getMessage());
                        }
                        // Logged out whatever the answer, unless another user logged in meanwhile.
                        ParseUser current = ParseUser.getCurrentUser();
                        if (current != null && sessionToken != null && sessionToken.equals(current.getSessionToken())) {
                            ParseUser.logOutInBackground();
                        }
                    }
                });
            });
        }

        deleteAllFromRealm();
        clearSession();
        BrisavoApplication.currentProfile = null;

        runOnMainThread(BrisavoUtil::navigateToLogin);
    }

    /**
     * Deletes every object of the default Realm (profiles, user, lessons, downloads, logs).
     */
    public static void deleteAllFromRealm() {
        try {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> r.deleteAll());
        } catch (Exception e) {
            Log.e(TAG, "deleteAllFromRealm", e);
        }
    }

    private static void clearSession() {
        try {
            SharedStoreManager.INSTANCE.deleteAllSharedStore();
        } catch (Exception e) {
            Log.e(TAG, "clearSession", e);
        }
        putBoolean(KEY_SAVE_SESSION, false);
        putBoolean(KEY_JUST_LOGGED, false);
        setOnlyOne(false);

        Context context = BrisavoApplication.getAppContext();
        if (context != null) {
            // The unread count belonged to this user.
            context.getSharedPreferences(KEY_NUM_NOTIFICACOES, Context.MODE_PRIVATE)
                    .edit().putInt(KEY_NUM_NOTIFICACOES, 0).apply();
            ShortcutBadger.removeCount(context);
        }
    }

    private static void stopMusicService() {
        MusicServiceNew service = BrisavoApplication.musicSrvNew;
        if (service != null) {
            try {
                service.deleteNotificationsActions();
                service.deleteExoPlayer();
                service.closeMusicService();
            } catch (Exception e) {
                Log.e(TAG, "stopMusicService", e);
            }
        }
    }

    private static void navigateToLogin() {
        Context context = BrisavoApplication.getAppContext();
        if (context == null) {
            return;
        }
        Activity current = BrisavoApplication.getCurrentActivity();
        if (current != null) {
            current.finishAffinity();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK: login starts in a fresh task, with nothing to go back to.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Session flags

    public static void setSaveSession(boolean saveSession) {
        putBoolean(KEY_SAVE_SESSION, saveSession);
    }

    /**
     * Whether the last login asked to keep the session; false when never set.
     */
    public static boolean getSaveSession() {
        return getBoolean(KEY_SAVE_SESSION, false);
    }

    public static void setJustLogged(boolean justLogged) {
        putBoolean(KEY_JUST_LOGGED, justLogged);
    }

    /**
     * True from a successful login until the main screen opens; false when never set.
     */
    public static boolean getJustLogged() {
        return getBoolean(KEY_JUST_LOGGED, false);
    }

    /**
     * Also mirrored into BrisavoApplication.hasOnlyOne.
     */
    public static void setOnlyOne(boolean onlyOne) {
        BrisavoApplication.hasOnlyOne = onlyOne;
        putBoolean(KEY_ONLY_ONE, onlyOne);
    }

    /**
     * Whether the user has a single profile; false when never set.
     */
    public static boolean getOnlyOne() {
        return getBoolean(KEY_ONLY_ONE, false);
    }

    /**
     * The PIN of the current profile as text: "null" when there is no current profile or it has
     * no PIN (callers test for "null" and "").
     */
    public static String getPin() {
        Profile profile = BrisavoApplication.currentProfile;
        String pin = profile != null ? profile.getPin() : null;
        return String.valueOf(pin);
    }

    private static void putBoolean(String key, boolean value) {
        Context context = BrisavoApplication.getAppContext();
        if (context != null) {
            // apply() updates the value in memory at once and writes it to disk in the background.
            context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        }
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        Context context = BrisavoApplication.getAppContext();
        if (context == null) {
            return defaultValue;
        }
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    // ---------------------------------------------------------------------------------------
    // Network

    /**
     * Whether there is a connected network. A null context falls back to the application's.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            context = BrisavoApplication.getAppContext();
        }
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // ---------------------------------------------------------------------------------------
    // Drawing

    /**
     * A filled circle of the given colour, width x height pixels as intrinsic size.
     */
    public static ShapeDrawable drawCircle(int width, int height, int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicWidth(width);
        circle.setIntrinsicHeight(height);
        circle.setBounds(new Rect(0, 0, width, height));
        circle.getPaint().setColor(color);
        circle.getPaint().setAntiAlias(true);
        return circle;
    }

    /**
     * Renders the view into a bitmap; a view not laid out yet is measured at its wanted size
     * first.
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the count on the notification menu icon: the icon's layer-list must hold a layer with
     * id R.id.ic_badge, which is replaced by a BadgeDrawable showing the count ("0" or empty shows
     * nothing).
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        if (icon == null) {
            return;
        }
        BadgeDrawable badge;
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }
        badge.setCount(count);
        // The icon comes from resources, shared with every other use of it until mutated.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
        icon.invalidateSelf();
    }

    /**
     * A red dot with the count in white, drawn in the top right corner of its bounds.
     */
    public static class BadgeDrawable extends Drawable {

        private final Paint badgePaint;
        private final Paint textPaint;
        private final Rect textRect = new Rect();
        private String count = "";
        private boolean willDraw = false;

        public BadgeDrawable(Context context) {
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                    context.getResources().getDisplayMetrics());

            badgePaint = new Paint();
            badgePaint.setColor(Color.parseColor("#F44336"));
            badgePaint.setAntiAlias(true);
            badgePaint.setStyle(Paint.Style.FILL);

            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        public void setCount(String count) {
            this.count = count == null ? "" : count.trim();
            int number;
            try {
                number = Integer.parseInt(this.count);
            } catch (NumberFormatException e) {
                number = this.count.isEmpty() ? 0 : 1;
            }
            if (number > 99) {
                this.count = "99+";
            }
            willDraw = number > 0;
            invalidateSelf();
        }

        /**
         * The text shown, "" when nothing is drawn.
         */
        public String getCount() {
            return willDraw ? count : "";
        }

        @Override
        public void draw(Canvas canvas) {
            if (!willDraw) {
                return;
            }
            Rect bounds = getBounds();
            float width = bounds.right - bounds.left;
            float height = bounds.bottom - bounds.top;

            float radius = ((Math.max(width, height) / 2)) / 2;
            float centerX = bounds.right - radius - 1;
            float centerY = bounds.top + radius + 1;
            canvas.drawCircle(centerX, centerY, radius, badgePaint);

            textPaint.getTextBounds(count, 0, count.length(), textRect);
            float textHeight = textRect.bottom - textRect.top;
            float textY = centerY + (textHeight / 2f);
            canvas.drawText(count, centerX, textY, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // not supported
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // not supported
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }

    /**
     * Shows a modal spinner on the given screen until hideProgress; a spinner already shown is
     * closed first.
     */
    public static void createProgress(Context context) {
        hideProgress();
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        FrameLayout frame = new FrameLayout(context);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics()));
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressDialog = new AlertDialog.Builder(context)
                .setView(frame)
                .setCancelable(false)
                .create();
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // The screen that showed it is gone already.
                Log.w(TAG, "hideProgress", e);
            }
            progressDialog = null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Text

    /**
     * Initials of a name: the first letters of its first two words in upper case ("Ana Lima" gives
     * "AL"), or the first two letters of a single word as written ("ana" gives "an"); "" for null
     * or blank.
     */
    public static String getInitials(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        if (words.length == 1) {
            return words[0].substring(0, Math.min(2, words[0].length()));
        }
        return (words[0].substring(0, 1) + words[1].substring(0, 1)).toUpperCase();
    }

    /**
     * Portuguese month name of a month number, 1 to 12 ("3" or "03" gives "Março"); any other
     * text is returned as it is.
     */
    public static String getMonthByNumber(String month) {
        if (month == null) {
            return "";
        }
        try {
            int number = Integer.parseInt(month.trim());
            if (number >= 1 && number <= 12) {
                return MONTHS[number - 1];
            }
        } catch (NumberFormatException e) {
            // not a number
        }
        return month;
    }

    /**
     * The server writes labels and names in Portuguese; when the app runs in Spanish (the only
     * other language it knows, as PlayerInteractorImp and FeedbackImp decide), the Portuguese
     * words are replaced by the Spanish ones, whole words only, keeping spaces and capitals.
     * Otherwise, and for null, the text is returned as it is.
     */
    public static String verifyLanguageAndReplaceAccordingLanguage(String text) {
        if (text == null || !"ES".equals(getLanguage())) {
            return text;
        }
        String result = text;
        for (int i = 0; i < PORTUGUESE_TO_SPANISH.length; i++) {
            Matcher matcher = PORTUGUESE_PATTERNS[i].matcher(result);
            StringBuffer buffer = new StringBuffer();
            while (matcher.find()) {
                matcher.appendReplacement(buffer, Matcher.quoteReplacement(matchCase(matcher.group(), PORTUGUESE_TO_SPANISH[i][1])));
            }
            matcher.appendTail(buffer);
            result = buffer.toString();
        }
        return result;
    }

    private static String matchCase(String found, String replacement) {
        if (found.equals(found.toUpperCase()) && found.length() > 1) {
            return replacement.toUpperCase();
        }
        if (Character.isLowerCase(found.charAt(0))) {
            return replacement.toLowerCase();
        }
        return replacement;
    }

    /**
     * The app's language in upper case ("PT", "ES", ...).
     */
    private static String getLanguage() {
        Context context = BrisavoApplication.getAppContext();
        Locale locale;
        if (context != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
        } else {
            locale = Locale.getDefault();
        }
        return locale.getLanguage().toUpperCase();
    }

    // ---------------------------------------------------------------------------------------
    // Time

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on (75.4 gives "01:15"); negative or not a
     * number gives "00:00".
     */
    public static String convertDoubleToStringTime(double seconds) {
        long total = (Double.isNaN(seconds) || seconds < 0) ? 0 : (long) seconds;
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * Milliseconds (a player position or duration) in the form of convertDoubleToStringTime;
     * negative values, such as an unknown duration, give "00:00".
     */
    public static String convertLongToStringTime(long milliseconds) {
        return convertDoubleToStringTime(milliseconds < 0 ? 0 : milliseconds / 1000);
    }

    // ---------------------------------------------------------------------------------------
    // Subjects

    /**
     * objectId of the subject with the given name (accents and case ignored), or null when the
     * list has none.
     */
    public static String getClassSubjectId(List<ClassSubject> classSubjects, String name) {
        ClassSubject subject = findSubject(classSubjects, name);
        return subject != null ? subject.getObjectId() : null;
    }

    /**
     * English is blocked when it is marked blocked, and also when the profile does not have it.
     */
    public static boolean isEnglishBlocked(List<ClassSubject> classSubjects) {
        return isBlocked(findSubject(classSubjects, SUBJECT_ENGLISH));
    }

    /**
     * Japanese is blocked when it is marked blocked, and also when the profile does not have it.
     */
    public static boolean isJapaneseBlocked(List<ClassSubject> classSubjects) {
        return isBlocked(findSubject(classSubjects, SUBJECT_JAPANESE));
    }

    private static boolean isBlocked(ClassSubject subject) {
        return subject == null || Boolean.TRUE.equals(subject.getBlocked());
    }

    private static ClassSubject findSubject(List<ClassSubject> classSubjects, String name) {
        if (classSubjects == null || name == null) {
            return null;
        }
        String wanted = normalize(name);
        for (Object item : classSubjects) {
            if (item instanceof ClassSubject) {
                ClassSubject subject = (ClassSubject) item;
                if (subject.getName() != null && normalize(subject.getName()).equals(wanted)) {
                    return subject;
                }
            }
        }
        return null;
    }

    private static String normalize(String text) {
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT);
    }
}
