/*
 * Request body for the "getHomeList" command. It is identified by account number and email, with a
 * password and a password token, and it carries no home ID or user ID.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class HomeListRequest extends BedOfferRequest {
    @SerializedName("cmd")
    private String cmd = "getHomeList";

    @SerializedName("array")
    String array = "1";
    @SerializedName("accountNum")
    private String accountNum;
    @SerializedName("email")
    private String email;
    @SerializedName("pw")
    private String pw;

    @SerializedName("pwToken")
    private String pwToken;

    public HomeListRequest (String accountNum, String email, String pw, String pwToken) {
        this.accountNum = accountNum;
        this.email = email;
        this.pw = pw;
        this.pwToken = pwToken;
    }
}
