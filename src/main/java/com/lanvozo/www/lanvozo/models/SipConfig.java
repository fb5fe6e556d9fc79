/*
 * Reads a JSON "config" array of SIP lines and forwards nearly every accessor to the first line,
 * ignoring any others. Callers should check hasConfig or isAvailable first: every forwarding
 * getter calls config.get(0), which fails on a null or empty list. getCodecListArray turns the
 * comma-separated codec text into a list.
 */
package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SipConfig {
    @SerializedName("config") private ArrayList<SipConfigLine> config;

    /**
     * Codec names for entries in the comma-separated codec list.
     */
    public static final String CODEC_G711A  = "G711A";
    public static final String CODEC_G711MU = "G711Mu";
    public static final String CODEC_G722   = "G722";
    public static final String CODEC_G729   = "G729AB";

    /**
     * This forwarding getter and those below throw NullPointerException when config is null and
     * IndexOutOfBoundsException when it is empty.
     */
    public int getLineNum() { return config.get(0).getLineNum(); }

    public String getDisplay_name() { return config.get(0).getDisplay_name(); }

    public boolean isEnabled() { return config.get(0).isEnabled(); }

    public String getUsername() { return config.get(0).getUsername(); }

    public String getPassword() { return config.get(0).getPassword(); }

    public String getDomain() { return config.get(0).getDomain(); }

    public String getDigitMap() { return config.get(0).getDigitMap(); }

    public String getRegExpire() {
        return config.get(0).getRegExpire();
    }

    public int getRegRetryOnFail() {
        return config.get(0).getRegRetryOnFail();
    }

    public int getPort() {
        return config.get(0).getPort();
    }

    public int getSipPort() {
        return config.get(0).getSipPort();
    }

    public int getTransportType() {
        return config.get(0).getTransportType();
    }

    public String getStunServer() { return config.get(0).getStunServer(); }

    public int getStunPort() { return config.get(0).getStunPort(); }

    public boolean isOnnetOnly() { return config.get(0).isOnnetOnly(); }

    public String getVoicemail() { return config.get(0).getVoicemail(); }

    public String getCodecList() { return config.get(0).getCodecList();  }

    public String getUserAgent() {
        return config.get(0).getUserAgent();
    }

    public String getCallerID(String acct) {
        return config.get(0).getCallerID(acct);
    }

    public boolean isRefreshOnContactDetail() {
        return config.get(0).isRefreshOnContactDetail();
    }

    /**
     * Splits on commas with no trimming, so "G722, G729AB" gives "G722" and " G729AB". Null or
     * empty text gives an empty list.
     */
    public ArrayList<String> getCodecListArray() {
        ArrayList<String> retval = new ArrayList<>();
        String codecList = config.get(0).getCodecList();

        if (codecList != null && !codecList.equals("")) {
            for (String str : codecList.split(",")) {
                retval.add(str);
            }
        }
        return retval;
    }

    /**
     * Requires a non-empty list whose first line has a non-null username; an empty username still
     * passes.
     */
    public boolean hasConfig() {
        return (config != null && config.size() > 0 && config.get(0).getUsername() != null);
    }

    /**
     * Short-circuit evaluation means element 0 is read only after hasConfig has proved it exists.
     */
    public boolean isAvailable () {
        return hasConfig() && config.get(0).isAvailable();
    }
}
