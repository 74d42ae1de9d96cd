/*
 * Screen callbacks for the built notification list, a load error message, and navigation to login.
 */
package br.com.brisavo.notifications;

import br.com.brisavo.model.entity.NotificationsByMonth;

import java.util.ArrayList;

public interface NotificationsView {
    void successGetNotification(ArrayList<NotificationsByMonth> notificacoesAtivas);
    void errorGetNotification(String userMessage);
    void navigateToLogin();
}
