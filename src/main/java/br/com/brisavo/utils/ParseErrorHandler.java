/*
 * Maps error codes from Parse SDK calls and from Retrofit HTTP responses to reactions the user
 * sees. handleParseError shows a Toasty error toast on the current activity for codes 401 and 703,
 * and sends an invalid session token to the shared logout path. handleRetrofitError sends HTTP 400
 * and the Parse invalid-session code to that same path. Any other code is ignored. Every reaction
 * reads BrisavoApplication.getCurrentActivity() and dereferences it, so a current activity must be
 * set when these methods are called.
 */
package br.com.brisavo.utils;

import android.content.Intent;
import android.widget.Toast;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.login.LoginActivity;

import com.parse.ParseException;
import com.parse.ParseUser;

import es.dmoral.toasty.Toasty;

import java.net.HttpURLConnection;

public class ParseErrorHandler {

    /**
     * Only three codes get a reaction here, so callers that need feedback for other errors must
     * give it themselves.
     */
    public static void handleParseError(ParseException e){

        switch (e.getCode()) {
            case ParseException.INVALID_SESSION_TOKEN:
                // An invalid session token is treated as an expired session and sends the user
                // back to login.
                handleInvalidSessionToken();
                break;
            // 401 and 703 are compared as raw numbers against the ParseException code, and each
            // shows its own localized string resource.
            case 401:
                Toasty.error(BrisavoApplication.getCurrentActivity(), BrisavoApplication.getCurrentActivity().getResources().getString(R.string.erro_login), Toast.LENGTH_SHORT, true).show();
                break;
            case 703:
                Toasty.error(BrisavoApplication.getCurrentActivity(), BrisavoApplication.getCurrentActivity().getResources().getString(R.string.inactive),  Toast.LENGTH_SHORT, true).show();
                break;

        }
    }

    /**
     * HTTP 400 gets the same handling as an invalid session token, so any Bad Request logs the
     * user out.
     */
    public static void handleRetrofitError(int errorCode){

        switch (errorCode) {
            case HttpURLConnection.HTTP_BAD_REQUEST:
                handleInvalidSessionToken();
                break;
            case ParseException.INVALID_SESSION_TOKEN:
                handleInvalidSessionToken();
                break;

        }
    }

    private static void handleInvalidSessionToken() {
        // The stored Parse user is cleared before the redirect.
        ParseUser.logOut();

        Intent redirectIntent = new Intent(BrisavoApplication.getAppContext(), LoginActivity.class);
        // NEW_TASK combined with CLEAR_TASK makes LoginActivity the root of a fresh task, and
        // finishAffinity closes the current activity's task, so Back cannot return to screens from
        // the old session.
        redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BrisavoApplication.getCurrentActivity().finishAffinity();
        BrisavoApplication.getCurrentActivity().startActivity(redirectIntent);
    }
}
