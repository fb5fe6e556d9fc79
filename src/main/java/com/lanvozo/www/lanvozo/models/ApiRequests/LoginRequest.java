/*
 * Login request body holding credentials, phone details, device identifiers and a push token.
 * Unlike the other request classes here it does not extend BedOfferRequest, so its JSON has no db
 * key. The short constructor delegates to the full one, and the full one fixes the push type.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("accountNum")
    private String accountNum;
    @SerializedName("email")
    private String email;
    @SerializedName("user")
    private String user;
    @SerializedName("pw")
    private String pw;
    @SerializedName("phoneType")
    private String phoneType;
    @SerializedName("cellNumber")
    private String cellNumber;
    @SerializedName("callingCardAppRegister")
    private int callingCardAppRegister;
    @SerializedName("PWToken")
    private String PWToken;
    @SerializedName("mac")
    private String mac;
    /**
     * The Java field is UUID but the JSON key is lower-case "uuid".
     */
    @SerializedName("uuid")
    private String UUID;
    @SerializedName("pushType")
    private String pushType;
    @SerializedName("pushToken")
    private String pushToken;

    public LoginRequest(String accountNum, String email, String user, String pw, String phoneType, String cellNumber, int callingCardAppRegister, String PWToken, String mac, String UUID) {
        // Passes "" as the push token, so a request built this way still carries a non-null, empty
        // pushToken.
        this(accountNum, email, user, pw, phoneType, cellNumber, callingCardAppRegister, PWToken, mac, UUID, "");
    }

    public LoginRequest(String accountNum, String email, String user, String pw, String phoneType, String cellNumber, int callingCardAppRegister, String PWToken, String mac, String UUID, String pushToken) {
        this.accountNum = accountNum;
        this.email = email;
        this.user = user;
        this.pw = pw;
        this.phoneType = phoneType;
        this.cellNumber = cellNumber;
        this.callingCardAppRegister = callingCardAppRegister;
        this.PWToken = PWToken;
        this.mac = mac;
        this.UUID = UUID;
        // The push type is fixed here; callers cannot set it.
        this.pushType = "Firebase";
        this.pushToken = pushToken;
    }
}
