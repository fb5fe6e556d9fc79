/*
 * Carries the login reply as Gson reads it: each field is filled from the JSON key named in its
 * SerializedName, and with no setters or constructor the values are read back only through the
 * getters. A key missing from the reply leaves its field at the Java default of null, 0 or false.
 */
package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

/**
 * The login reply: the user's identity, the token and session issued, and the account's options.
 */
public class Login {
    @SerializedName("accountNum")
    private String accountNum;
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Token and session are kept as the reply gives them; nothing here checks that they are
     * present or non-empty.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("session")
    private String session;
    /**
     * 1 for a business account.
     */
    @SerializedName("isBusiness")
    private int isBusiness;
    @SerializedName("menuManage")
    private String menuManage;
    @SerializedName("supportNumber")
    private String supportNumber;
    @SerializedName("accessNum")
    private String accessNum;
    @SerializedName("accountDisplay")
    private String accountDisplay;
    @SerializedName("managedEnabled")
    private boolean managedEnabled;
    @SerializedName("voipEnabled")
    private boolean voipEnabled;
    @SerializedName("supportEnabled")
    private boolean supportEnabled;
    @SerializedName("mobileEnabled")
    private boolean mobileEnabled;
    /**
     * -1 means use the default password and 1 means billable.
     */
    @SerializedName("isAccountBillable")
    private int isAccountBillable;

    public String getAccountNum() {
        return accountNum;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getToken() {
        return token;
    }

    public String getSession() {
        return session;
    }

    /**
     * Returns the raw int, so callers test it against 1 rather than treating it as a boolean.
     */
    public int getIsBusiness() {
        return isBusiness;
    }

    public String getMenuManage() {
        return menuManage;
    }

    public String getSupportNumber() {
        return supportNumber;
    }

    public String getAccessNum() {
        return accessNum;
    }

    public String getAccountDisplay() {
        return accountDisplay;
    }

    /**
     * Like the three flags after it, this reads false when the reply omits the key, so a missing
     * flag and a false one look the same.
     */
    public boolean isManagedEnabled() {
        return managedEnabled;
    }

    public boolean isVoipEnabled() {
        return voipEnabled;
    }

    public boolean isSupportEnabled() {
        return supportEnabled;
    }

    public boolean isMobileEnabled() {
        return mobileEnabled;
    }

    /**
     * Returns the raw int; only -1 and 1 have a meaning given, so any other value, including 0
     * when the key is absent, has none here.
     */
    public int getIsAccountBillable() {
        return isAccountBillable;
    }
}
