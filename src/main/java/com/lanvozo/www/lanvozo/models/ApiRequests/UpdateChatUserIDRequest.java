/*
 * Request body for the "updateChatUserId" command. It sends an account number, email, user ID,
 * chat user ID and chat login as given.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class UpdateChatUserIDRequest extends BedOfferRequest {
    @SerializedName("cmd")
    String cmd = "updateChatUserId";
    @SerializedName("accountNum")
    private String accountNum;
    @SerializedName("email")
    private String email;
    /**
     * The JSON key "UserId" has this casing only here, unlike the "userID" key used elsewhere in
     * this package; both IDs are ints and go out as JSON numbers.
     */
    @SerializedName("UserId")
    private int UserId;
    @SerializedName("chatUserId")
    private int chatUserId;
    @SerializedName("chatLogin")
    private String chatLogin;

    public UpdateChatUserIDRequest (String accountNum, String email, int UserId, int chatUserId, String chatLogin) {
        this.accountNum = accountNum;
        this.email = email;
        this.UserId = UserId;
        this.chatUserId = chatUserId;
        this.chatLogin = chatLogin;
    }
}
