/*
 * Turns the interactor's month groups into the flat list that the adapter shows.
 * getUserNotifications hands this presenter to the interactor as its listener. The interactor
 * reports back through successGetNotifications or errorGetNotifications, which forward to the
 * view.
 */
package br.com.brisavo.notifications;

import br.com.brisavo.model.entity.NotificationUser;
import br.com.brisavo.model.entity.NotificationsByMonth;
import br.com.brisavo.utils.BrisavoUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class NotificationsPresenterImp implements NotificationsPresenter, NotificationsInteractor.onFinishedListener {

    private NotificationsView view;
    private NotificationsInteractor interactor;

    public NotificationsPresenterImp(NotificationsView mainView) {
        view = mainView;
        // The interactor is built with this presenter and also receives it again on each
        // getUserNotifications call.
        interactor = new NotificationsInteractorImp(this);
    }

    @Override
    public void getUserNotifications() {
        interactor.getUserNotifications(this);
    }

    @Override
    public void errorGetNotifications(String userMessage) {
        view.errorGetNotification(userMessage);
    }

    @Override
    public void logout() {
        BrisavoUtil.logout();
    }

    @Override
    public void successGetNotifications(ArrayList<HashMap<String, Object>> notificationsByMonth) {
        ArrayList<NotificationsByMonth> notificacoesAtivas = new ArrayList<>();

        // Percorre cada Month para os headers
        for (int i = 0; i < notificationsByMonth.size(); i++) {
            HashMap<String, Object> notificacoesAtivaByMonth = notificationsByMonth.get(i);
            ArrayList<NotificationUser> notificacoesByMonths = (ArrayList<NotificationUser>) notificacoesAtivaByMonth.get("userNotifications");
            NotificationsByMonth header = new NotificationsByMonth(null, null);
            // Pega um registro para obter a data de envio da notificação para formatar como header
            Calendar calendar = Calendar.getInstance();
            // The year comes from the first entry's createdAt, so every group must hold at least
            // one entry.
            calendar.setTime(notificacoesByMonths.get(0).getCreatedAt());
            header.setHeader(String.format("%s/%s",
                    BrisavoUtil.getMonthByNumber((String) notificacoesAtivaByMonth.get("month")),
                    String.valueOf(calendar.get(Calendar.YEAR))));
            notificacoesAtivas.add(header);

            // Percorre cada notificação no Month e cadastra os detalhes na lista de itens
            for (int j = 0; j < notificacoesByMonths.size(); j++) {
                NotificationUser notificationUser = notificacoesByMonths.get(j);
                notificacoesAtivas.add(new NotificationsByMonth(null, notificationUser));
            }
        }

        view.successGetNotification(notificacoesAtivas);
    }
}
