/*
 * Wraps one mutable boolean, cameNotification, which the constructor sets and the getter and
 * setter expose.
 */
package br.com.brisavo.utils;

public class PassNotificationInfo {

    private boolean cameNotification;

    public PassNotificationInfo(boolean cameNotification) {
        this.cameNotification = cameNotification;
    }

    public boolean isCameNotification() {
        return cameNotification;
    }

    public void setCameNotification(boolean cameNotification) {
        this.cameNotification = cameNotification;
    }
}
