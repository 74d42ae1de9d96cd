/*
 * Declares the two asynchronous server operations for the details screen, delete and fetch by id.
 * Each reports back through onFinishedListener with a success result or an error message.
 */
package br.com.brisavo.notifications.notifications_details;

import br.com.brisavo.model.entity.NotificationUser;

public interface NotificationsDetailsInteractor {

    interface onFinishedListener {
        void successDeleteNotification(String message);

        void errorDeleteNotification(String message);

        void errorGetUserNotificationDetail(String message);

        void successGetUserNotifcationDetail(NotificationUser userNotification);
    }

    void deleteUserNotification(String notificationId, onFinishedListener listener);

    void getUserNotificationById(String notificationId, onFinishedListener listener);
}
