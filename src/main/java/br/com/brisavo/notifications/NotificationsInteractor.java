/*
 * Contract for fetching notifications asynchronously: the implementation reports the month-grouped
 * list as raw maps, or an error message, through the supplied onFinishedListener.
 */
package br.com.brisavo.notifications;

import java.util.ArrayList;
import java.util.HashMap;

public interface NotificationsInteractor {

    interface onFinishedListener {
        void successGetNotifications(ArrayList<HashMap<String,Object>> notificationsByMonth);
        void errorGetNotifications(String msg);
    }

    void getUserNotifications(onFinishedListener onFinishedListener);

}
