/*
 * Request body for the "getHome" command. It sends the account, home and user IDs as given, plus
 * the db key inherited from the base class.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class HomeInfoRequest extends BedOfferRequest {
    @SerializedName("cmd")
    String cmd = "getHome";
    @SerializedName("accountNum")
    String accountNum;
    @SerializedName("homeID")
    String homeID;
    @SerializedName("userID")
    String userID;
    public HomeInfoRequest (String accountNum, String homeID, String userID){
        this.accountNum = accountNum;
        this.homeID = homeID;
        this.userID = userID;
    }
}
