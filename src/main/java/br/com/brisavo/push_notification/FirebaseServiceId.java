/*
 * Registers the device for push delivery with a Parse cloud function when Firebase reports a new
 * token. Nothing is sent unless a Parse user is logged in. In that case the token is fetched again
 * from FirebaseMessaging. On success, the token, the fixed device type android, the app's package
 * name and an installation id cut from the token are posted to saveInstallationId in the
 * background.
 */
package br.com.brisavo.push_notification;

import android.util.Log;

import br.com.brisavo.application.BrisavoApplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseServiceId extends FirebaseMessagingService {
    public static final String ApplicationId =  "YOUR_PARSE_APPLICATION_ID";
    private static final String TAG = "MyFirebaseIIDService";
    /**
     * These keys name the parameters the cloud function receives.
     */
    private static final String INSTALLATIONID = "installationId";
    private static final String DEVICETOKEN = "deviceToken";
    private static final String DEVICETYPE = "deviceType";
    private static final String APPIDENTIFIER = "appIdentifier";



    @Override
    public void onNewToken(String token) {

        // Send installation ID to the server
        if(ParseUser.getCurrentUser() != null) {
            // The package name serves as the app identifier sent with the token.
            final String appIdentifier = BrisavoApplication.getAppContext().getPackageName();


            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // On failure only a warning is logged, and no registration is
                            // attempted.
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                return;
                            }

                            // The installation id is the text before the first colon, so a result
                            // of abc:def gives abc. A token without a colon is used whole.
                            String[] splitToken = task.getResult().split(":");
                            String installationId = splitToken[0];
                            // The full token, including any colon part, is sent as the device
                            // token.
                            String deviceToken = task.getResult();

                            sendRegistrationToServer(deviceToken, "android", appIdentifier, installationId);

                        }
                    });
        }
    }


    private void sendRegistrationToServer(String deviceToken, String deviceType, String appIdentifier, String installationId) {

        Map<String, String> params = new HashMap<>();
        params.put(DEVICETOKEN, deviceToken);
        params.put(DEVICETYPE, deviceType);
        params.put(APPIDENTIFIER,appIdentifier);
        params.put(INSTALLATIONID, installationId);

        // The cloud function's result is ignored and an error is only logged, so a failed
        // registration is not retried here.
        ParseCloud.callFunctionInBackground("saveInstallationId", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, ParseException e) {
                if (e != null) {
                    Log.w(TAG, "Saving the installation failed", e);
                }
            }
        });
    }


}
