/*
 * Holds SIP account values that start as empty strings with ports of 5060 and transport 0. Nothing
 * in the class changes them, so a new instance reports isAvailable false.
 */
package com.lanvozo.www.lanvozo.models;

import android.text.TextUtils;

public class SipUserInfo {
    private String username = "";
    private String password = "";
    private String sipServer = "";
    private String userDomain = "";
    private String authName = "";
    private String userDisplayName = "";
    private String stunServer = "";
    private int stunPort = 5060;
    private int sipPort = 5060;
    private int transportType = 0;


    /**
     * Needs non-empty username, password and server and a SIP port from 1 to 65534; domain and
     * authName are not checked.
     */
    public boolean isAvailable() {
        return !( TextUtils.isEmpty(username) || TextUtils.isEmpty(password) ||
                  TextUtils.isEmpty(sipServer) || sipPort <= 0 || sipPort >= 65535);
    }

    public String getAuthName() {
        return authName;
    }

    public String getDisplayName() {
        return userDisplayName;
    }

    public String getDomain() {
        return userDomain;
    }

    public String getPassword() {
        return password;
    }

    public int getSipPort() {
        return sipPort;
    }

    public String getSipServer() {
        return sipServer;
    }

    public int getStunPort() {
        return stunPort;
    }

    public String getStunServer() {
        return stunServer;
    }

    public int getTransportType() {
        return transportType;
    }

    public String getUsername() {
        return username;
    }
}
