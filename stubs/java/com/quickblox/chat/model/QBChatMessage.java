// Stand-in for the QuickBlox SDK class, which no package registry serves.
// Written from the app's callers: a plain chat message holder with custom properties; no network.
package com.quickblox.chat.model;

import java.util.HashMap;
import java.util.Map;

public class QBChatMessage {

    private String id;
    private String dialogId;
    private Integer senderId;
    private Integer recipientId;
    private String body;
    private final Map<String, Object> properties = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public Integer getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(Integer recipientId) {
        this.recipientId = recipientId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Null when the property is not set.
     */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
