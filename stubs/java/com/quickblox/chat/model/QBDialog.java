// Stand-in for the QuickBlox SDK class, which no package registry serves.
// Written from the app's callers: a plain chat dialog holder, cheap to construct (ChatDialogEntry
// makes one per DB row); no network.
package com.quickblox.chat.model;

public class QBDialog {

    private String dialogId;
    private String lastMessage;
    private long lastMessageDateSent;
    private String photo;
    private Integer userId;
    private String roomJid;
    private QBDialogType type;

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Seconds since the epoch.
     */
    public long getLastMessageDateSent() {
        return lastMessageDateSent;
    }

    public void setLastMessageDateSent(long lastMessageDateSent) {
        this.lastMessageDateSent = lastMessageDateSent;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public QBDialogType getType() {
        return type;
    }

    public void setType(QBDialogType type) {
        this.type = type;
    }
}
