/*
 * Actions the details screen asks of its presenter: delete, fetch by id, and logout.
 */
package br.com.brisavo.notifications.notifications_details;

public interface NotificationsDetailsPresenter {

    void deleteNotification(String notificationId);

    void getUserNotificationDetails(String notificationId);

    void logout();
}
