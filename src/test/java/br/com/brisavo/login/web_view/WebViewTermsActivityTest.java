/*
 * Checks that both links on the login screen open the terms page with the right title and URL, and
 * that the URL points to a non-empty file bundled in the app's assets. Each intent the login
 * screen starts is fed into a separately built page activity so that activity can be inspected.
 */
package br.com.brisavo.login.web_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.login.LoginActivity;

public class WebViewTermsActivityTest extends AppTestBase {

    @Test
    public void theLoginLinksOpenTheTermsAndThePolicy() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Each row holds the view to click, the expected title string, and the expected URL
        // string.
        int[][] links = {
                {R.id.loginTextViewUserTerms, R.string.terms_of_use, R.string.terms_of_use_url},
                {R.id.loginTextViewPolicy, R.string.privacy_policy, R.string.privacy_policy_url}};
        for (int[] link : links) {
            login.findViewById(link[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(WebViewTermsActivity.class.getName(), intent.getComponent().getClassName());

            WebViewTermsActivity page = Robolectric.buildActivity(WebViewTermsActivity.class, intent).setup().get();
            assertEquals(page.getString(link[1]), page.getSupportActionBar().getTitle());
            String url = shadowOf((WebView) page.findViewById(R.id.brisavo_webview)).getLastLoadedUrl();
            assertEquals(page.getString(link[2]), url);
            // The page is one of the app's assets.
            assertTrue(page.getAssets().open(url.replace("file:///android_asset/", "")).read() > 0);
        }
    }
}
