/*
 * Runs the details screen's server calls as Parse Cloud functions in the background and turns each
 * reply into a listener call. Each method builds a parameter map and calls the named function. On
 * failure it passes the ParseException to ParseErrorHandler before handing the exception's message
 * to the listener. The presenter given to the constructor is stored, but results go only to the
 * listener passed with each call.
 */
package br.com.brisavo.notifications.notifications_details;

import android.util.Log;

import br.com.brisavo.model.entity.NotificationUser;
import br.com.brisavo.utils.ParseErrorHandler;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.HashMap;
import java.util.Map;

public class NotificationsDetailsInteractorImp implements NotificationsDetailsInteractor {

    private NotificationsDetailsPresenter presenter;

    public NotificationsDetailsInteractorImp(NotificationsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void deleteUserNotification(String notificationId, final onFinishedListener listener) {
        // The id is sent under userNotificationId. The function's reply is cast to String and
        // passed on as the success message.
        Map<String, String> params = new HashMap<>();
        params.put("userNotificationId", notificationId);
        ParseCloud.callFunctionInBackground("deleteUserNotification", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, ParseException e) {
                if (e == null) {
                    listener.successDeleteNotification((String) object);
                } else {
                    ParseErrorHandler.handleParseError(e);
                    listener.errorDeleteNotification(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getUserNotificationById(final String notificationId, final onFinishedListener listener) {
        Map<String, Object> params = new HashMap<>();
        // Besides the id, the fetch sends convertObject and the current user's session token, so
        // it requires a logged-in ParseUser.
        params.put("convertObject", true);
        params.put("notificationId", notificationId);
        params.put("_SessionToken", ParseUser.getCurrentUser().getSessionToken());
        Log.e("notificationId", notificationId);
        ParseCloud.callFunctionInBackground("getUserNotificationById", params, new FunctionCallback<HashMap<String, Object>>() {
            @Override
            public void done(HashMap<String, Object> map, ParseException e) {
                if (e == null) {
                    // Success is reported only when the reply map holds a userNotification;
                    // otherwise no listener method is called.
                    if (map != null) {
                        final NotificationUser userNotification = (NotificationUser) map.get("userNotification");
                        if (userNotification != null) {
                            listener.successGetUserNotifcationDetail(userNotification);
                        }
                    }
                } else {
                    ParseErrorHandler.handleParseError(e);
                    listener.errorGetUserNotificationDetail(e.getMessage());
                }
            }
        });
    }
}
