/*
 * Request body for the "getPatientList" command. It passes account, home and user IDs and a type
 * unchanged, with array fixed at the string "1".
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class ctlPatientListRequest extends BedOfferRequest{
    @SerializedName("cmd")
    String cmd = "getPatientList";
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("homeID")
    String homeID;
    @SerializedName("userID")
    String userID;
    @SerializedName("type")
    String type;
    @SerializedName("array")
    String array;
    public ctlPatientListRequest(String accountNum, String homeID, String userID, String type) {
        this.accountNum = accountNum;
        this.homeID = homeID;
        this.userID = userID;
        // type is sent as whatever string the caller gives; no check or default is applied.
        this.type = type;
        this.array = "1";
    }
}
