/*
 * One SIP line as sent in JSON; integer flags are turned into booleans by their getters. Some
 * getters ignore their field or return fixed values: SIP and STUN ports are always 5060 and the
 * STUN server is always "". getCallerID searches the nested caller-ID entries by account.
 */
package com.lanvozo.www.lanvozo.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SipConfigLine {
    @SerializedName("lineNum")      private int lineNum;
    @SerializedName("display_name") private String display_name;
    /**
     * Only 1 counts as enabled.
     */
    @SerializedName("enabled")      private int enabled;
    @SerializedName("username")     private String username;
    @SerializedName("password")     private String password;
    @SerializedName("domain")       private String domain;
    @SerializedName("digitMap")     private String digitMap;
    @SerializedName("regExpire")    private String regExpire;
    @SerializedName("retry_on_fail")    private int retry_on_fail;
    @SerializedName("port")         private int port;
    @SerializedName("sipPort")      private int sipPort;
    /**
     * Any non-zero value means on-net only.
     */
    @SerializedName("onnetonly")    private int onnetonly;
    @SerializedName("voicemail")    private String voicemail;
    @SerializedName("codec_list")   private String codecList;
    @SerializedName("user_agent")   private String userAgent;
    @SerializedName("callerIDs")    private ArrayList<callerIDList> callerIDs;
    @SerializedName("refresh_on_contact_detail")    private int refresh_on_contact_detail;

    /**
     * Starts at 0 and has no setter or serialized-name annotation in this class.
     */
    private int transportType = 0;

    /**
     * Needs non-empty username, password and domain and a port from 1 to 65534: 5060 passes, while
     * 0 or 65535 fails.
     */
    public boolean isAvailable() {
        return !( TextUtils.isEmpty(username) || TextUtils.isEmpty(password) ||
                  TextUtils.isEmpty(domain) || port <= 0 || port >= 65535);
    }

    /**
     * Returns "user@domain" for the first entry whose acct equals the argument ignoring case: acct
     * "Main" with user "100" and domain "d" gives "100@d" for "main". No match gives "". A null
     * list or a null acct throws NullPointerException.
     */
    public String getCallerID(String acct) {
        for (callerIDList id_list : callerIDs) {
            if (id_list.acct.equalsIgnoreCase(acct)) {
                return id_list.user + "@" + id_list.domain;
            }
        }
        return "";
    }

    public String getCodecList() {
        return codecList;
    }

    public String getDigitMap() {
        return digitMap;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getDomain() {
        return domain;
    }

    public int getLineNum() {
        return lineNum;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getRegExpire() {
        return regExpire;
    }

    public int getRegRetryOnFail() {
        return retry_on_fail;
    }

    /**
     * Always 5060; the deserialized sipPort field is never read.
     */
    public int getSipPort() {
        return 5060;
    }

    /**
     * Fixed at 5060, like getSipPort.
     */
    public int getStunPort() {
        return 5060;
    }

    /**
     * Always empty, so no STUN server is ever supplied from this class.
     */
    public String getStunServer() {
        return "";
    }

    public int getTransportType() {
        return transportType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Falls back to "123" when no voicemail value was sent.
     */
    public String getVoicemail() {
        return (voicemail == null) ? "123" : voicemail;
    }

    public boolean isEnabled() {
        return enabled == 1;
    }

    public boolean isOnnetOnly() {
        return onnetonly != 0;
    }

    /**
     * Only 1 turns this on.
     */
    public boolean isRefreshOnContactDetail() {
        return refresh_on_contact_detail == 1;
    }

    /**
     * One caller-ID entry, filled by Gson from the keys acct, user and domain.
     */
    private class callerIDList {
        String acct;
        String user;
        String domain;
    }
}
