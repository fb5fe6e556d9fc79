/*
 * Asks the server to run app_getOffer through the "callProcedure" command for one offer. The offer
 * ID travels twice: once nested as JSON text in params and once as its own top-level key.
 * Alongside it go a caller-supplied next value and fixed open and closed filters.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class OfferInfoRequest extends BedOfferRequest{
    @SerializedName("cmd")
    String cmd;
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("homeID")
    String homeID;
    @SerializedName("userID")
    String userID;
    @SerializedName("ip")
    private String ip;
    @SerializedName("proc")
    String proc;
    @SerializedName("params")
    String params;
    @SerializedName("offerID")
    String offerID;
    @SerializedName("next")
    String next;
    @SerializedName("openOnly")
    String openOnly;
    @SerializedName("closedOnly")
    String closedOnly;
    public OfferInfoRequest(String accountNum, String homeID, String offerID, String userID, String next) {
        this.accountNum = accountNum;
        this.homeID = homeID;
        this.userID = userID;
        this.cmd = "callProcedure";
        // The IP is always sent as an empty string for this request.
        this.ip = "";
        this.proc = "app_getOffer";
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("offerID", offerID);
            this.params = jsonParam.toString();
        } catch (Exception ex) {
            this.params = "{}";
        }
        this.accountNum = accountNum;
        this.homeID = homeID;
        this.userID = userID;
        this.offerID = offerID;
        this.next = next;
        // openOnly is fixed at "1" and closedOnly at "0"; callers cannot change either.
        this.openOnly = "1";
        this.closedOnly = "0";
    }
}
