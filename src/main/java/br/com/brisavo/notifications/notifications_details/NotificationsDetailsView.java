/*
 * Callbacks the presenter uses to drive the details screen: delete and fetch results, progress
 * toggling, and navigation to login.
 */
package br.com.brisavo.notifications.notifications_details;

import br.com.brisavo.model.entity.NotificationUser;

public interface NotificationsDetailsView {

    void showSuccessDeleteNotificaion(String message);

    void showErrorDeleteNotificaion(String message);

    void showErrorGetUserNotification(String message);

    void showSuccessGetUserNotificationDetails(NotificationUser userNotification);

    void showProgress();

    void hideProgress();

    void navigateToLogin();
}
