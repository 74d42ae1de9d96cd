/*
 * Checks that handing FirebaseServiceId a new messaging token saves one backend installation for
 * this device. That installation must be linked to the logged-in user and hold the token, android
 * as device type, and the app identifier. Installations are looked up by an id taken from the
 * token, and any already there are deleted first, so a count of one can only come from the
 * service.
 */
package br.com.brisavo.push_notification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.brisavo.AppTestBase;

public class FirebaseServiceIdTest extends AppTestBase {

    /**
     * Returns the backend installations whose installationId matches, with the JSON where clause
     * URL-encoded.
     */
    private static JSONArray installations(String installationId) throws Exception {
        String where = URLEncoder.encode(new JSONObject().put("installationId", installationId).toString(), "UTF-8");
        return backend("GET", "installations?where=" + where, null).getJSONArray("results");
    }

    @Test
    public void aNewTokenIsSavedAsThisDevicesInstallationOfTheUser() throws Exception {
        JSONObject user = newAccount();
        logIn(user.getString("email"), PASSWORD);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The installation id is the token's text before its first colon, in lower case.
        String installationId = token.split(":")[0].toLowerCase();
        // forget what the backend knew of this device (the login may have named it)
        JSONArray known = installations(installationId);
        for (int i = 0; i < known.length(); i++) {
            backend("DELETE", "installations/" + known.getJSONObject(i).getString("objectId"), null);
        }

        Intent newToken = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", token);
        // Creates the service and delivers the ACTION_NEW_TOKEN intent through onStartCommand, the
        // way a new token arrives.
        Robolectric.buildService(FirebaseServiceId.class, newToken).create().startCommand(0, 1);

        // Saving is asynchronous, so the query is polled until exactly one installation exists.
        waitFor(() -> {
            try {
                return installations(installationId).length() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JSONObject saved = installations(installationId).getJSONObject(0);
        assertEquals(user.getString("objectId"), saved.getJSONObject("user").getString("objectId"));
        assertEquals(token, saved.getString("deviceToken"));
        assertEquals("android", saved.getString("deviceType"));
        assertEquals("br.com.brisavo", saved.getString("appIdentifier"));
    }
}
