/*
 * Sends a client log to the server by running app_uploadLog through the "callProcedure" command.
 * The account, home and user IDs go at the top level, while the IP, UUID and log text are packed
 * together as JSON text in params.
 */
package com.lanvozo.www.lanvozo.models.ApiRequests;

import com.lanvozo.www.lanvozo.Injection.Account;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class uploadLogRequest extends BedOfferRequest {
    @SerializedName("UUID")
    private String UUID;
    @SerializedName("ip")
    private String ip;
    @SerializedName("log")
    private String log;
    @SerializedName("accountNum")
    private String accountNum;
    @SerializedName("homeID")
    String homeID;
    @SerializedName("userID")
    String userID;
    @SerializedName("cmd")
    private String cmd;
    @SerializedName("proc")
    String proc;
    @SerializedName("params")
    String params;

    /**
     * The ip, UUID and log arguments go only into params; this constructor leaves the same-named
     * fields unassigned.
     */
    public uploadLogRequest (Account account, String ip, String UUID, String log) {
        this.accountNum = account.getAccountNum();
        this.homeID = account.getHomeID();
        this.userID = String.valueOf(account.getUserID());
        this.cmd = "callProcedure";
        this.proc = "app_uploadLog";
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("ip", ip);
            jsonParam.put("UUID", UUID);
            jsonParam.put("log", log);
            // Gson writes params as one quoted string, so the log text is escaped twice: first
            // here by JSONObject, then again when the outer body is serialized.
            this.params = jsonParam.toString();
        } catch (Exception ex) {
            this.params = "{}";
        }
    }
}
