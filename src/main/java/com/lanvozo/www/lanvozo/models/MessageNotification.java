/*
 * Holds the fields of one chat message notification: dialog, message, home, offer and user ids,
 * title, body and an unread count. The count is kept as text and read back either raw or parsed to
 * an int; every other member is a plain getter or setter.
 */
package com.lanvozo.www.lanvozo.models;

import android.text.TextUtils;

public class MessageNotification {
    private String dialog_id;
    private String message_id;
    private String unread_message_count;
    private String title;
    private String body;
    private String home_id;
    private String offer_id;
    private String user_id;

    public MessageNotification() {}

    /**
     * Null or empty text gives 0, and any other text goes through Integer.parseInt. So "12" gives
     * 12, while non-numeric text such as "3a" throws NumberFormatException.
     */
    public int getUnReadMessageCount() {
        if (TextUtils.isEmpty(unread_message_count)) return 0;
        else return Integer.parseInt(unread_message_count);
    }

    public String getBody() {
        return body;
    }

    public String getDialogId() {
        return dialog_id;
    }

    public String getHomeId() {
        return home_id;
    }

    public String getMessageId() {
        return message_id;
    }

    public String getOfferId () {
        return offer_id;    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored text unchanged, so it can be null or empty where getUnReadMessageCount
     * would return 0.
     */
    public String getUnReadMessageCountStr() {
        return unread_message_count;
    }

    public String getUserId() {
        return user_id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDialogId(String dialog_id) {
        this.dialog_id = dialog_id;
    }

    public void setHomeId(String home_id) {
        this.home_id = home_id;
    }

    public void setMessageId(String message_id) {
        this.message_id = message_id;
    }

    public void setOfferId(String offer_id) {
        this.offer_id = offer_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadMessageCount(String unread_message_count) {
        this.unread_message_count = unread_message_count;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }
}
