/*
 * A Parse-backed link between a user and a Notification, stored in the Parse class
 * "UserNotification". It holds a read flag under READ and the notification under NOTIFICATION.
 */
package br.com.brisavo.model.entity;

import br.com.brisavo.model.Notification;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Objects;

@ParseClassName("UserNotification")
public class NotificationUser extends ParseObject {
    public static final String READ = "read";
    public static final String NOTIFICATION ="notification";

    public boolean getRead() {
        // Parse returns false when the key has no value, so a record never marked reads the same
        // as one marked unread.
        return getBoolean(READ);
    }

    public void setRead(boolean read) {
        put(READ,read);
    }


    public Notification getNotification() {
        // The cast throws ClassCastException if the stored value is not a Notification.
        return (Notification) get(NOTIFICATION);
    }

    public void setNotification(Notification notification) {
        put(NOTIFICATION,notification);
    }

    /**
     * Compares by Parse objectId only; an object with no objectId yet equals only itself, and
     * hashCode follows the objectId to match.
     */
    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof  NotificationUser && this.getObjectId() != null && this.getObjectId().equals(((NotificationUser)o).getObjectId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getObjectId());
    }

    public static ParseQuery<NotificationUser> getQuery() {
        return ParseQuery.getQuery(NotificationUser.class);
    }


}
