/*
 * Request body for the "getCensusPatient" command, carrying account, home, user and census IDs.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class CensusPatientRequest extends BedOfferRequest {
    @SerializedName("cmd")
    String cmd = "getCensusPatient";
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("homeID")
    String homeID;
    @SerializedName("userID")
    String userID;
    @SerializedName("censusID")
    String censusID;
    @SerializedName("array")
    String array;

    public CensusPatientRequest (String accountNum, String homeID, String userID, String censusID) {
        this.accountNum = accountNum;
        this.homeID = homeID;
        this.userID = userID;
        this.censusID = censusID;
        // array is fixed at the string "1" rather than taken from the caller, as in several other
        // requests in this package.
        this.array = "1";
    }
}
