/*
 * Links the details view to the interactor: it forwards requests down and, as the interactor's
 * listener, turns results into view calls. Only the fetch toggles progress: it is shown before the
 * request and hidden on success just before rendering, or on error before the message. Delete
 * results go straight to the view.
 * logout delegates to BrisavoUtil without touching the view.
 */
package br.com.brisavo.notifications.notifications_details;

import br.com.brisavo.model.entity.NotificationUser;
import br.com.brisavo.utils.BrisavoUtil;

public class NotificationsDetailsPresenterImp implements NotificationsDetailsPresenter, NotificationsDetailsInteractor.onFinishedListener {

    private NotificationsDetailsInteractor interactor;
    private NotificationsDetailsView view;

    public NotificationsDetailsPresenterImp(NotificationsDetailsView view) {
        this.view = view;
        // Passes itself so the interactor holds a reference back to this presenter.
        interactor = new NotificationsDetailsInteractorImp(this);
    }

    @Override
    public void deleteNotification(String notificationId) {
        interactor.deleteUserNotification(notificationId, this);
    }

    @Override
    public void getUserNotificationDetails(String notificationId) {
        view.showProgress();
        interactor.getUserNotificationById(notificationId, this);
    }

    @Override
    public void errorDeleteNotification(String message) {
        view.showErrorDeleteNotificaion(message);
    }

    @Override
    public void successDeleteNotification(String message) {
        view.showSuccessDeleteNotificaion(message);
    }

    @Override
    public void errorGetUserNotificationDetail(String message) {
        view.hideProgress();
        view.showErrorGetUserNotification(message);
    }

    @Override
    public void successGetUserNotifcationDetail(NotificationUser userNotification) {
        view.hideProgress();
        view.showSuccessGetUserNotificationDetails(userNotification);
    }

    @Override
    public void logout() {
        BrisavoUtil.logout();
    }
}
