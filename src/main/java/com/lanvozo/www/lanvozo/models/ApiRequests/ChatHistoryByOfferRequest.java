/*
 * Asks the server to run app_getChatHistory through the generic "callProcedure" command. The
 * account, home and user IDs come from the Account and go at the top level. The offer, form and
 * patient IDs and the account's chat user ID are packed into one JSON text in params.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ChatHistoryByOfferRequest extends BedOfferRequest {
    @SerializedName("cmd")
    String cmd = "callProcedure";
    @SerializedName("proc")
    String proc = "app_getChatHistory";
    @SerializedName("homeID")
    String homeID;
    @SerializedName("userID")
    String userID;
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("offerID")
    String offerID;
    @SerializedName("array")
    String array;
    @SerializedName("chatUserId")
    String chatUserId;
    @SerializedName("params")
    String params;
    public ChatHistoryByOfferRequest(Account account, String offerID, String patientID, String formID) {
        this.homeID = account.getHomeID();
        this.userID = account.getUserID();
        this.accountNum = account.getAccountNum();
        this.array = "1";
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("offerID", offerID);
            jsonParam.put("formID", formID);
            jsonParam.put("patientID", patientID);
            // String.valueOf turns the chat user ID into text, so it goes into params as a JSON
            // string whatever type the Account returns.
            jsonParam.put("chatUserId", String.valueOf(account.getChatUserId()));
            this.params = jsonParam.toString();
        } catch (Exception ex) {
            this.params = "{}";
        }
    }
}
