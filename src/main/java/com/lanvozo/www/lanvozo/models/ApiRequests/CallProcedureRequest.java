/*
 * Generic body for the "callProcedure" command. The caller supplies the procedure name and its
 * parameters already encoded as text, along with account, home, user and IP values.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.google.gson.annotations.SerializedName;

public class CallProcedureRequest extends BedOfferRequest {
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
    @SerializedName("proc")
    String proc;
    @SerializedName("params")
    String params;
    public CallProcedureRequest(String accountNum, String homeID, String userID, String ip, String proc, String params) {
        this.accountNum = accountNum;
        this.homeID = homeID;
        this.userID = userID;
        this.cmd = "callProcedure";
        this.ip = ip;
        this.proc = proc;
        // params is a plain String, so Gson writes it as one quoted string, not as a nested JSON
        // object.
        this.params = params;
    }
}
