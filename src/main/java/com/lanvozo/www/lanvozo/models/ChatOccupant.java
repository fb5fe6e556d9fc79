/*
 * Pairs a chat user id with that user's unread message count, both read from JSON by Gson.
 */
package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

public class ChatOccupant {
    @SerializedName("chatUserID")
    private int chatUserID;
    @SerializedName("unreadMsgCount")
    private int unreadMsgCount;

    public int getChatUserID() {
        return chatUserID;
    }
    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }
}
