/*
 * Request body for the "getGroupChatBadge" command, identifying an account, a chat user and an
 * offer.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class GroupChatBadgeRequest extends BedOfferRequest {
    @SerializedName("cmd")
    String cmd = "getGroupChatBadge";
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("chatUserId")
    String chatUserId;
    @SerializedName("offerID")
    String offerID;
    @SerializedName("array")
    String array;
    public GroupChatBadgeRequest(String accountNum, String chatUserId, String offerID) {
        this.accountNum = accountNum;
        this.chatUserId = chatUserId;
        this.offerID = offerID;
        // array is always sent as the string "1"; no constructor argument controls it.
        this.array = "1";
    }
}
