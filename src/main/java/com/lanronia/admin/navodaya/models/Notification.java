/*
 * Holds a title and a notification text, exposed through getters with no setters.
 */
package com.lanronia.admin.navodaya.models;

public class Notification {
    private String notification;
    private String title;

    public String getNotification() {
        return notification;
    }

    public String getTitle() {
        return title;
    }
}
