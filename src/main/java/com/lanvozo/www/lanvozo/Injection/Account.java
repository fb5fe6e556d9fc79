/*
 * Keeps the signed-in user's login state and per-account details, loading them once through
 * getAccount(gson) and writing them back through save(). getAccount must run first, because it
 * stores the Gson instance that save() uses. Setters for the session, home list, chat settings and
 * anything held in currentAccount save at once, while the plain identity setters near the end only
 * change memory until some later save. populateFromLogin copies a Login result into both the
 * top-level fields and currentAccount, and setHome also passes a zone to OkClientWrapper.
 */
package com.lanvozo.www.lanvozo.Injection;

import android.text.TextUtils;
import android.util.Log;

import com.lanvozo.www.lanvozo.Prefs;
import com.lanvozo.www.lanvozo.api.OkClientWrapper;
import com.lanvozo.www.lanvozo.models.ChatSettings;
import com.lanvozo.www.lanvozo.models.Home;
import com.lanvozo.www.lanvozo.models.HomeList;
import com.lanvozo.www.lanvozo.models.Login;
import com.lanvozo.www.lanvozo.models.SipConfig;
import com.lanvozo.www.lanvozo.models.SipUserInfo;
import com.lanvozo.www.lanvozo.utils.ITPLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds the signed-in user's fields and persists the whole object as JSON under one preferences
 * key. Per-account details live in the AccountData held in currentAccount.
 */
public class Account {

    /**
     * Static, so Gson leaves it out of the saved JSON and it starts false again in each process.
     */
    private static boolean showRegistration;
    private static final String PREFS_KEY = "account";
    private static final String PREFS_ACCOUNT_LIST = "AccountList";
    /**
     * Written by save() with the rest of the account and read back with it.
     */
    AccountData currentAccount;
    /**
     * Set by getAccount and shared by every instance; Gson skips static fields, so it is never
     * written into the account JSON.
     */
    private static Gson gson;
    /**
     * Replaced wholesale by getSavedAccountList; like the other static fields it is not part of
     * the saved account.
     */
    private static ArrayList<AccountData> myAccountList = new ArrayList<>();
    /**
     * The "-1" defaults mark values not yet set by a login or a setter.
     */
    private String accountNum = "-1";
    private String displayName = "";
    private String email = "";
    /**
     * Kept as text but parsed with Integer.parseInt by getCurrentHome, so it must hold digits or
     * be empty; any other text throws NumberFormatException there.
     */
    private String homeID = "-1";
    private String userID = "-1";
    private String username = "";
    /**
     * transient makes Gson skip it, so the password lives only in memory and is blank again after
     * getAccount reloads the JSON.
     */
    private transient String password = "";
    private String phoneNumber = "";
    private String token = "";
    private String session = "";
    private String homeZone = "";
    private boolean useGroupChat = false;
    /**
     * Stored on the Account itself rather than in currentAccount, so it is saved at the top level
     * of the JSON.
     */
    private ChatSettings chatSettings;
    private HomeList homeList;
    public boolean showAccountList = false;

    /**
     * Stores the new ID first so that getCurrentHome looks up the new home; the zone comes from
     * that home when a home list is loaded and from the argument otherwise. For example
     * setHome("3", "NY") uses home 3's zone if homeList is set, else "NY". The new ID is not saved
     * here.
     */
    public void setHome(String homeID, String zone) {
        ITPLog.Log(Log.DEBUG, String.format("Account: set homeID = %s, prev homeID = %s",homeID, this.homeID ));
        this.homeID = homeID;
        if (homeList != null) {
            OkClientWrapper.setZone(getCurrentHome().getHomeZone());
        } else {
            OkClientWrapper.setZone(zone);
        }
    }

    /**
     * The "NY" zone only takes effect when no home list has been loaded.
     */
    public void setHome(String homeID) {
        setHome(homeID, "NY");
    }

    public void setSession(String session) {
        this.session = session;
        save();
    }

    public String getMenuManage() {
        return currentAccount.menuManage;
    }

    public boolean isBusiness() {
        // The login stores this as an int, and only the value 1 counts as business.
        return currentAccount.isBusiness == 1;
    }

    public boolean hasToken() {
        // TextUtils.isEmpty treats null and "" alike, so after clearToken or logout both this and
        // hasSession return false.
        return !TextUtils.isEmpty(token);
    }

    public boolean hasSession() {
        return !TextUtils.isEmpty(session);
    }

    public String getLoginMessage() {
        return currentAccount.loginMessage;
    }

    public void clearLoginMessage() {
        currentAccount.loginMessage = "";
    }

    public SipUserInfo getSipInfo() {
        return currentAccount.sipInfo;
    }

    public HomeList getHomeList() {
        // Never returns null: with no stored list a HomeList built from null is returned, so
        // callers can chain on the result.
        if (homeList == null) {
            return new HomeList(null);
        }
        return homeList;
    }

    public Home getCurrentHome() {
        // An empty ID means no home; the default "-1" is not empty and is passed on to getHome as
        // -1.
        if (getHomeID().equalsIgnoreCase("")) {
            return null;
        }
        return getHomeList().getHome(Integer.parseInt(getHomeID()));
    }

    public SipConfig getSipConfig() {
        return currentAccount.sipConfig;
    }

    public void setSipInfo(SipUserInfo sipInfo) {
        currentAccount.sipInfo = sipInfo;
        save();
    }

    public void setHomeList(HomeList homeList) {
        this.homeList = homeList;
        save();
    }

    public boolean hasSipConfig() {
        // A config object that exists but reports no config still counts as missing.
        return getSipConfig() != null && getSipConfig().hasConfig();
    }

    public boolean hasChatSettings() {
        return getChatSettings() != null;
    }

    public void setSipConfig(SipConfig sipConfig) {
        currentAccount.sipConfig = sipConfig;
        save();
    }

    public void setChatSettings(ChatSettings chatSettings) {
        this.chatSettings = chatSettings;
        save();
    }

    public void clearToken() {
        // Nulls both credentials and saves, which makes needsLogin return true.
        token = null;
        session = null;
        save();
    }

    /**
     * Same effect as clearToken; it always returns true.
     */
    public boolean logout() {
        token = null;
        session = null;
        save();
        return true;
    }

    public boolean needsLogin() {
        // True only when both are empty, so either a token or a session alone keeps the user
        // signed in.
        return TextUtils.isEmpty(token) && TextUtils.isEmpty(session);
    }

    /**
     * Fills the top-level identity fields first, then copies accountNum, username and email from
     * them into currentAccount so both copies match; displayName, homeID and userID are left as
     * they were. Everything is written with a single save at the end.
     */
    public void populateFromLogin(Login login) {
        accountNum = login.getAccountNum();
        username = login.getUsername();
        email = login.getEmail();
        phoneNumber = login.getPhoneNumber();
        token = login.getToken();
        session = login.getSession();
        currentAccount.isBusiness = login.getIsBusiness();
        currentAccount.menuManage = login.getMenuManage();
        currentAccount.supportNumber = login.getSupportNumber();
        currentAccount.accessNum = login.getAccessNum();
        currentAccount.isManageEnabled = login.isManagedEnabled();
        currentAccount.isVoipEnabled = login.isVoipEnabled();
        currentAccount.isSupportEnabled = login.isSupportEnabled();
        currentAccount.isMobileEnabled = login.isMobileEnabled();
        currentAccount.isAccountBillable = login.getIsAccountBillable();
        currentAccount.accountDisplay = login.getAccountDisplay();
        currentAccount.accountNum = accountNum;
        currentAccount.username = username;
        currentAccount.email = email;

        save();
    }

    /**
     * Serializes this Account, except the password, and replaces the stored JSON.
     */
    public void save() {
        // Gson writes every non-static, non-transient field, including currentAccount with its
        // nested objects, and putString overwrites the previous value under the key.
        String json = gson.toJson(this);
        Prefs.putString(PREFS_KEY, json);
    }


    public void setRememberLogin(boolean rememberLogin) {
        currentAccount.rememberLogin = rememberLogin;
        save();
    }

    public boolean isRememberLogin() {
        return currentAccount.rememberLogin;
    }

    public void setIsInRegisterring(boolean isInRegisterring) {
        currentAccount.isInRegisterring = isInRegisterring;
        save();
    }

    public boolean getIsInRegisterring() {
        return currentAccount.isInRegisterring;
    }

    public String getSupportNumber() {
        return currentAccount.supportNumber;
    }

    public String getAccessNum() {
        return currentAccount.accessNum;
    }

    public boolean isMobileEnabled() {
        return currentAccount.isMobileEnabled;
    }

    public String getLastAvailableMAC() {
        return currentAccount.lastAvailableMAC;
    }

    public void setLastAvailableMAC(String lastMAC) {
        currentAccount.lastAvailableMAC = lastMAC;
        save();
    }

    public void setChatUserId(int chatUserId) {
        currentAccount.chatUserId = chatUserId;
        save();
    }

    public int getChatUserId() {
        return currentAccount.chatUserId;
    }

    public boolean isAccountBillable() {
        // isAccountBillable is a three-way flag: -99 (the AccountData default) means no login has
        // set it, 1 means billable and -1 selects the default login password.
        return currentAccount.isAccountBillable == 1;
    }

    public String getAccountDisplay() {
        return currentAccount.getAccountDisplay();
    }

    public boolean isAccountBillableSet() {
        // A fresh AccountData holds -99 and returns false here; after a login that reports 0 this
        // returns true while isAccountBillable() is false.
        return currentAccount.isAccountBillable != -99;
    }

    public boolean shouldUseDefaultLoginPassword() {
        return currentAccount.isAccountBillable == -1;
    }


    public static boolean hasMultipleAccounts() {
        // Counts the static list, which only getSavedAccountList fills; before that call the list
        // is empty and this is false.
        return myAccountList.size() > 1;
    }

    public static ArrayList<AccountData> getAccountList() {
        return myAccountList;
    }

    public static boolean getShowRegistration() {
        return showRegistration;
    }

    public static void showRegistration(boolean register) {
        showRegistration = register;
    }

    /**
     * Parses a JSON array into AccountData objects, logs the raw JSON, and replaces the shared
     * static list with the result, so later calls to getAccountList and hasMultipleAccounts see
     * it.
     */
    public static ArrayList<AccountData> getSavedAccountList(Gson gson, String json) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AccountData objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<AccountData>>() {
        }.getType();
        Log.d("ITP", json);
        myAccountList = gson.fromJson(json, listType);

        return myAccountList;
    }

    /**
     * Stores gson in the static field before anything else can call save(); null or empty stored
     * JSON yields a fresh Account.
     */
    public static Account getAccount(Gson gson) {

        Prefs.getString(PREFS_ACCOUNT_LIST, null);
        String json = Prefs.getString(PREFS_KEY, null);
        Account.gson = gson;
        if (!TextUtils.isEmpty(json)) {
            // Gson creates the object through the private no-arg constructor and then overwrites
            // the fields present in the JSON, so fields absent from the JSON keep their initial
            // values.
            return gson.fromJson(json, Account.class);
        } else {
            return new Account();
        }
    }

    /**
     * Private, so outside code gets instances only through getAccount; it gives a fresh account a
     * non-null currentAccount for the getters that read it.
     */
    private Account() {
        currentAccount = new AccountData();
    }


    public String getAccountNum() {
        return accountNum;
    }

    public ChatSettings getChatSettings() {
        return chatSettings;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getHomeID() {
        return homeID;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSession() {
        return session;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }


    public boolean isUseGroupChat() {
        return useGroupChat;
    }


    /**
     * This and the setters below change memory only; their values reach storage when a later call
     * runs save().
     */
    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phoneNumber = phone;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public void setUseGroupChat(boolean useGroupChat) {
        this.useGroupChat = useGroupChat;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String name) {
        username = name;
    }


    /**
     * Static, so Gson can build it from saved JSON; it keeps its own copy of the identity fields.
     */
    public static class AccountData {


        /**
         * Copy of the identity fields, set by Account.populateFromLogin alongside the top-level
         * ones.
         */
        private String accountNum = "-1";
        private String username = "";
        private String email = "";
        private String displayName;
        private boolean isDefault = false;
        private int isBusiness;
        /**
         * -99 is the not-set marker that isAccountBillableSet checks for.
         */
        private int isAccountBillable = -99;

        private HomeList homeList;
        private SipUserInfo sipInfo;
        private SipConfig sipConfig;
        private String loginMessage;
        private String menuManage;
        private String supportNumber;
        private String accessNum;
        private boolean isManageEnabled;
        private boolean isVoipEnabled;
        private boolean isSupportEnabled;
        private boolean isMobileEnabled;
        private String accountDisplay;
        private boolean isInRegisterring = false;
        private boolean rememberLogin = false;
        /**
         * -1 until setChatUserId stores a real ID.
         */
        private int chatUserId = -1;
        private String lastAvailableMAC = "";


        public String getAccountNum() {
            return accountNum;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }


        public String getAccountDisplay() {
            // Falls back when the login gave no display text: with accountNum "-1" this returns
            // "Account:-1".
            if (TextUtils.isEmpty(accountDisplay)) {
                return "Account:" + getAccountNum();
            } else {
                return accountDisplay;
            }
        }

        public boolean getRememberLogin() {
            return rememberLogin;
        }

        public boolean isDefaultAccount() {
            return isDefault;
        }


    }
}
