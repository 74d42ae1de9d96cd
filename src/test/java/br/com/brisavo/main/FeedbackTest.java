/*
 * Checks when the main screen offers the rating dialog and what each answer does. The dialog
 * appears only after a lesson has been finished, marked by the showDialog preference, and only
 * when the last rating is at least 30 days old: 30 and 31 days show it, 29 does not. Choosing
 * later or thumbs down resets the rating time to now. Thumbs down also opens a text dialog whose
 * message is stored on the backend as a Feedback object. After thumbs up, the dialog does not
 * return even a year later. openRatedDaysAgo rewrites the rating time and reopens the screen, one
 * activity at a time.
 */
package br.com.brisavo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.model.entity.Profile;

public class FeedbackTest extends AppTestBase {

    /**
     * The previous screen is destroyed before the next one opens, so dialogs from two live screens
     * never mix.
     */
    private ActivityController<MainActivity> last;

    @Before
    public void framesOnlyAsTimePasses() {
        // Hidden progress spinners animate for ever; unpaused frames would never let idle() end.
        ShadowChoreographer.setPaused(true);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Opens the main screen with the last rating the given days ago; returns the feedback dialog, or null. */
    private Dialog openRatedDaysAgo(int days) {
        if (last != null) {
            last.pause().stop().destroy();
        }
        ShadowDialog.reset();
        // commit writes synchronously, so the activity built next reads this timestamp.
        prefs("timeRating").edit().putLong("time_rating_store", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit();
        last = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that contains the thumbs-up image counts, so any other dialog the
        // screen shows gives null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_feedback_image_up) != null ? dialog : null;
    }

    private static boolean ratedJustNow() {
        // A stored time under a minute old means the answer just given reset the rating clock.
        return System.currentTimeMillis() - prefs("timeRating").getLong("time_rating_store", 0) < TimeUnit.MINUTES.toMillis(1);
    }

    @Test
    public void dialogAfterALessonEveryThirtyDaysLaterThumbsDownSendsThumbsUpEnds() throws Exception {
        for (Profile p : logIn(EMAIL, PASSWORD)) {
            if (p.getObjectId().equals("ProfAna")) {
                BrisavoApplication.currentProfile = p;
            }
        }
        assertEquals(null, openRatedDaysAgo(31)); // no lesson finished yet
        // This marks a finished lesson. The 29-day case that follows still shows nothing, which
        // places the threshold at 30 days.
        prefs("showDialog").edit().putString("save_show_dialog", "save_show_dialog").commit();
        assertEquals(null, openRatedDaysAgo(29));

        Dialog dialog = openRatedDaysAgo(31);
        dialog.findViewById(R.id.dialog_feedback_text_evaluate_later).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ratedJustNow());

        dialog = openRatedDaysAgo(30);
        dialog.findViewById(R.id.dialog_feedback_image_down).performClick();
        assertTrue(ratedJustNow());
        Dialog write = ShadowDialog.getLatestDialog();
        // nanoTime makes the text unique, so the backend query below can only match the feedback
        // from this run.
        String text = "Faltam exercícios " + System.nanoTime();
        ((EditText) write.findViewById(R.id.dialog_write_edit_feedback)).setText(text);
        write.findViewById(R.id.dialog_write_text_send).performClick();
        assertFalse(write.isShowing());
        // The where clause is JSON, URL-encoded, and matches Feedback objects by their exact text.
        String where = URLEncoder.encode(new JSONObject().put("text", text).toString(), "UTF-8");
        JSONArray[] stored = new JSONArray[1];
        // The one-element array lets the lambda keep the last query result for the assertions
        // below. The wait lasts until the upload has arrived.
        waitFor(() -> (stored[0] = backend("GET", "classes/Feedback?where=" + where, null).optJSONArray("results")).length() == 1);
        assertEquals("ProfAna", stored[0].getJSONObject(0).getJSONObject("profile").getString("objectId"));
        assertEquals("PT", stored[0].getJSONObject(0).getString("language"));

        dialog = openRatedDaysAgo(31);
        dialog.findViewById(R.id.dialog_feedback_image_up).performClick(); // the review flow
        assertFalse(dialog.isShowing());
        // After thumbs up, even a rating a year old brings no dialog back.
        assertEquals(null, openRatedDaysAgo(365));
    }
}
