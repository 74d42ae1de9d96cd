/*
 * Fetches notifications by calling the getUserNotificationsByMonth Parse Cloud function in the
 * background. On success it hands the notificationsByMonth list to the listener; on error it
 * passes the exception to ParseErrorHandler.handleParseError and its message to the listener.
 */
package br.com.brisavo.notifications;

import br.com.brisavo.utils.ParseErrorHandler;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationsInteractorImp implements NotificationsInteractor {

    private NotificationsPresenter presenter;

    public NotificationsInteractorImp(NotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getUserNotifications(onFinishedListener finishedListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("convertObject", true);

        ParseCloud.callFunctionInBackground("getUserNotificationsByMonth", params,
                new FunctionCallback<HashMap<String, Object>>() {
                    @Override
                    public void done(HashMap<String, Object> response, ParseException e) {
                        if (e == null) {
                            // At runtime the cast checks only that the value is an ArrayList, not
                            // the type of its elements; a missing key passes null on to the
                            // listener.
                            finishedListener.successGetNotifications((ArrayList<HashMap<String, Object>>) response.get("notificationsByMonth"));
                        } else {
                            ParseErrorHandler.handleParseError(e);
                            finishedListener.errorGetNotifications(e.getMessage());
                        }
                    }
                });
    }
}
