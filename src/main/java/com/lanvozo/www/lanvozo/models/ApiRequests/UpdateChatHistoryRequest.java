/*
 * Records one chat message on the server in one of two forms, chosen by the constructor. The first
 * sends the "updateChatHistory" command with every value as its own top-level key. The second is
 * built from an Account and switches to "callProcedure" for app_updateChatHistory. It packs the
 * message details into JSON text in params, leaving account, home and user IDs at the top level.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class UpdateChatHistoryRequest extends BedOfferRequest {
    @SerializedName("cmd")
    String cmd = "updateChatHistory";
    @SerializedName("accountNum")
    private String accountNum;
    @SerializedName("homeID")
    private String homeID;
    /**
     * The Java field is UserId but the JSON key is "userID", and both constructors store it as
     * text.
     */
    @SerializedName("userID")
    private String UserId;
    @SerializedName("proc")
    String proc;
    @SerializedName("params")
    String params;
    @SerializedName("chatUserId")
    private int chatUserId;
    @SerializedName("opponentUserId")
    private int opponentUserId;
    @SerializedName("messageId")
    private String messageId;
    @SerializedName("dialogId")
    private String dialogId;
    @SerializedName("message")
    private String message;
    @SerializedName("offerID")
    private int offerID;
    @SerializedName("direction")
    private String direction;
    @SerializedName("dialogType")
    private String dialogType;
    @SerializedName("patientID")
    private String patientID;
    @SerializedName("formID")
    private String formID;
    public UpdateChatHistoryRequest (String accountNum, int UserId, int chatUserId, int opponentUserId, String messageId, String dialogId, String message, int offerID, String direction, String dialogType) {
        this.accountNum = accountNum;
        // String.valueOf turns the int user ID into decimal text; for example, 42 becomes "42".
        this.UserId = String.valueOf(UserId);
        this.chatUserId = chatUserId;
        this.opponentUserId = opponentUserId;
        this.messageId = messageId;
        this.dialogId = dialogId;
        this.message = message;
        this.offerID = offerID;
        this.direction = direction;
        this.dialogType = dialogType;
    }
    /**
     * In this form the top-level chatUserId, opponentUserId and offerID are not assigned, so as
     * ints they are sent as 0; the real values travel inside params.
     */
    public  UpdateChatHistoryRequest (Account account, int opponentUserId, String messageId, String dialogId, String message, int offerID, String direction, String dialogType, String formID, String patientID, String desc) {
        this.accountNum = account.getAccountNum();
        this.homeID = account.getHomeID();
        // If getUserID returns a null String, String.valueOf gives the text "null" rather than
        // null.
        this.UserId = String.valueOf(account.getUserID());
        this.cmd = "callProcedure";
        this.proc = "app_updateChatHistory";
        try {
            JSONObject jsonParam = new JSONObject();

            jsonParam.put("formID", formID);
            // Here the chat user ID comes from the Account rather than from a constructor
            // argument.
            jsonParam.put("chatUserId", account.getChatUserId());
            jsonParam.put("opponentUserId", opponentUserId);
            jsonParam.put("messageId", messageId);
            jsonParam.put("dialogId", dialogId);
            jsonParam.put("message", message);
            jsonParam.put("offerID", offerID);
            jsonParam.put("direction", direction);
            jsonParam.put("dialogType", dialogType);
            jsonParam.put("patientID", patientID);
            this.params = jsonParam.toString();
        } catch (Exception ex){
            this.params = "{}";
        }
    }
}
