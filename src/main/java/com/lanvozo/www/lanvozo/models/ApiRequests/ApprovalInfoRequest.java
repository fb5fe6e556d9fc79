/*
 * Builds the JSON body that asks the server to run the stored procedure app_getApprovalForm for
 * one form. The account number, home ID and user ID come from an Account and sit at the top level,
 * and the form ID is nested as JSON text in params.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ApprovalInfoRequest extends BedOfferRequest{
    @SerializedName("cmd")
    String cmd = "getOffer";
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("homeID")
    String homeID;
    @SerializedName("userID")
    String userID;
    @SerializedName("proc")
    String proc;
    @SerializedName("params")
    String params;
    public ApprovalInfoRequest(Account account, String formID) {
        this.accountNum = account.getAccountNum();
        this.homeID = account.getHomeID();
        this.userID = account.getUserID();
        // Field initializers run before the constructor body, so this line, not the "getOffer"
        // initializer, decides the command that is sent.
        this.cmd = "callProcedure";
        this.proc = "app_getApprovalForm";
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("formID", formID);
            this.params = jsonParam.toString();
        } catch (Exception ex) {
            this.params = "{}";
        }
    }
}
