/*
 * A row model for a notification list grouped by month: each row is either a header carrying the
 * month label or an item carrying a NotificationUser.
 */
package br.com.brisavo.model.entity;

public class NotificationsByMonth {
    private String header;
    private NotificationUser notificationUser;

    public NotificationsByMonth() {
    }

    public NotificationsByMonth(String header, NotificationUser notificationUser) {
        this.header = header;
        this.notificationUser = notificationUser;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public NotificationUser getNotificationUser() {
        return notificationUser;
    }

    public void setNotificationUser(NotificationUser notificationUser) {
        this.notificationUser = notificationUser;
    }

    public  boolean isHeader(){
        // A row counts as a header whenever header is non-null, even if notificationUser is also
        // set.
        return this.header != null;
    }
}
