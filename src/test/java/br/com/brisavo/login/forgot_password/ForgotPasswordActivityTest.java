/*
 * Checks the password-recovery screen. A known address, typed with spaces and capitals, must be
 * sent in trimmed lowercase form, confirmed with a toast and appended to the backend's reset log.
 * Unknown, malformed and blank addresses each show their own error, and the screen stays open.
 * recover clears the click guard before each tap, so one test can try several addresses in a row.
 */
package br.com.brisavo.login.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;

public class ForgotPasswordActivityTest extends AppTestBase {

    /** Where the stand-in records each recoverPassword request (stubs/backend/README.md). */
    private static final File RESETS = new File("stubs/backend/.data/password-resets.log");

    private final ForgotPasswordActivity screen = Robolectric.setupActivity(ForgotPasswordActivity.class);

    /** Types the address and taps the button, past the button's one-second click guard. */
    private void recover(String email) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ((EditText) screen.findViewById(R.id.esqueciSenhaEmail)).setText(email);
        screen.findViewById(R.id.esqueciSenhaBtnRecuperar).performClick();
    }

    @Test
    public void aKnownAddressIsSentAndTheServerRecordsIt() throws Exception {
        // The log's current length is the offset where this request's line will begin, so older
        // entries are skipped when it is read.
        long before = RESETS.length();
        recover(" Resp@Brisavo.test ");

        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.sucesso_recuperar_senha), ShadowToast.getTextOfLatestToast());
        try (RandomAccessFile log = new RandomAccessFile(RESETS, "r")) {
            log.seek(before);
            // The tabs on both sides of the address make the match cover the whole field, so a
            // longer address containing this one would not pass.
            assertTrue(log.readLine().contains("\tresp@brisavo.test\t"));
        }
    }

    @Test
    public void anUnknownMalformedOrEmptyAddressShowsTheError() {
        recover("ninguem@brisavo.test");
        String error = screen.getString(R.string.erro_recuperar_senha);
        // An unknown address needs a server round trip, so this toast is awaited. The malformed
        // and blank cases are rejected locally and are checked at once.
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        recover("resp@");
        assertEquals(screen.getString(R.string.erro_invalid_email), ShadowToast.getTextOfLatestToast());

        recover(" ");
        assertEquals(screen.getString(R.string.erro_incomplete_email), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
