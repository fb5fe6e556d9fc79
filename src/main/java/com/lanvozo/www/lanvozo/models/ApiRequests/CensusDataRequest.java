/*
 * Request body for the "getCensusData" command. It carries the caller's account, home and user IDs
 * plus a type and a census ID, all passed through unchanged, and the db key comes from the base
 * class.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class CensusDataRequest extends BedOfferRequest{
    @SerializedName("cmd")
    String cmd = "getCensusData";
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("homeID")
    String homeID;
    @SerializedName("userID")
    String userID;
    @SerializedName("type")
    String type;
    @SerializedName("censusID")
    String censusID;
    public CensusDataRequest(String accountNum, String homeID, String userID, String type, String censusID) {
        this.accountNum = accountNum;
        this.homeID = homeID;
        this.userID = userID;
        this.type = type;
        this.censusID = censusID;
    }
}
