/*
 * Contract for logging out and loading the user's notifications.
 */
package br.com.brisavo.notifications;

public interface NotificationsPresenter {
    void logout();

    void getUserNotifications();
}
