/*
 * Checks the PIN screen for the profile held in currentProfile. The title names that profile. A
 * wrong four-digit entry shows a toast and keeps the screen open with nothing started. The right
 * entry finishes the screen and starts MainActivity. Digits are entered by clicking the pad views
 * tagged with each character.
 */
package br.com.brisavo.chooseprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.utils.PasscodeView;

public class PinAsusActivityTest extends AppTestBase {

    private static void type(PasscodeView pad, String digits) {
        for (char c : digits.toCharArray()) {
            pad.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    @Test
    public void rightPinOpensMainWrongPinShowsErrorAndStays() {
        // logIn returns the account's profiles, and the loop picks ProfDavi so the screen is built
        // for him.
        for (Profile p : logIn(EMAIL, PASSWORD)) {
            if (p.getObjectId().equals("ProfDavi")) {
                BrisavoApplication.currentProfile = p;
            }
        }
        PinAsusActivity activity = Robolectric.setupActivity(PinAsusActivity.class);
        assertEquals("Digite o PIN de Davi Souza", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        PasscodeView pad = activity.findViewById(R.id.passcodeView);

        // Typing 1 and 2, deleting the 2, then typing 2, 3 and 5 leaves 1235, which is four
        // digits, so it is checked and rejected.
        type(pad, "12");
        pad.findViewWithTag(PasscodeView.TAG_DELETE).performClick();
        type(pad, "235");
        assertEquals("Password Incorreto", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(pad, "1234");
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
