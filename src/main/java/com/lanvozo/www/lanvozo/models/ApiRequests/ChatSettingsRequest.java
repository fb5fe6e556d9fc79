/*
 * Request body for the "getChatSettings" command, carrying account, home and user IDs, the client
 * IP and a UUID, all stored as given.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class ChatSettingsRequest extends BedOfferRequest {
    @SerializedName("accountNum")
    private String accountNum;
    @SerializedName("homeID")
    private String homeID;
    @SerializedName("userID")
    private String userID;
    @SerializedName("cmd")
    private String cmd;
    @SerializedName("ip")
    private String ip;
    /**
     * Sent under the upper-case key "UUID"; the login request uses lower-case "uuid" for its UUID
     * field.
     */
    @SerializedName("UUID")
    private String UUID;
    public ChatSettingsRequest(String accountNum, String homeID, String userID, String ip, String UUID) {
        this.accountNum = accountNum;
        this.homeID = homeID;
        this.userID = userID;
        this.cmd = "getChatSettings";
        this.ip = ip;
        this.UUID = UUID;
    }
}
