/*
 * Request body for the "getUserChatRooms" command, with account, user and chat user IDs and array
 * fixed at "1".
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class ChatRoomListRequest extends BedOfferRequest {
    @SerializedName("cmd")
    String cmd = "getUserChatRooms";
    @SerializedName("accountNum")
    String accountNum;
    /**
     * The JSON key here is "chatUserID" with a capital D, unlike the "chatUserId" key in the other
     * chat requests.
     */
    @SerializedName("chatUserID")
    String chatUserId;
    @SerializedName("userID")
    String userID;
    @SerializedName("array")
    String array;
    public ChatRoomListRequest(String accountNum, String userID, String chatUserId) {
        this.accountNum = accountNum;
        this.chatUserId = chatUserId;
        this.userID = userID;
        this.array = "1";
    }
}
