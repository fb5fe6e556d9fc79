/*
 * Request body for the "updateChatDialog" command. It sends an account number, a trans value, a
 * dialog ID and a chat user ID as given.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class UpdateChatDialogTransRequest extends BedOfferRequest {
    @SerializedName("cmd")
    String cmd = "updateChatDialog";
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("trans")
    String trans;
    @SerializedName("dialogId")
    String dialogId;
    /**
     * Held as an int, so it goes out as a JSON number, not a string.
     */
    @SerializedName("chatUserId")
    int chatUserId;
    public UpdateChatDialogTransRequest (String accountNum, String trans, String dialogId, int chatUserId) {
        this.accountNum = accountNum;
        this.trans = trans;
        this.dialogId = dialogId;
        this.chatUserId = chatUserId;
    }
}
