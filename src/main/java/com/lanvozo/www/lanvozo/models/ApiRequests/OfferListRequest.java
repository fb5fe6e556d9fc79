/*
 * Request body for the "offerList" command. It filters by the status string the caller passes,
 * with array fixed at "1" and incAdmitted fixed at 1.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class OfferListRequest extends BedOfferRequest{
    @SerializedName("cmd")
    String cmd = "offerList";
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("homeID")
    String homeID;
    @SerializedName("userID")
    String userID;
    @SerializedName("status")
    String status;
    @SerializedName("array")
    String array;
    /**
     * incAdmitted is an int, so it is written as the JSON number 1, while array is the text "1".
     */
    @SerializedName("incAdmitted")
    int incAdmitted;
    public OfferListRequest(String accountNum, String homeID, String userID, String status) {
        this.accountNum = accountNum;
        this.homeID = homeID;
        this.userID = userID;
        this.status = status;
        this.array = "1";
        this.incAdmitted = 1;
    }
}
