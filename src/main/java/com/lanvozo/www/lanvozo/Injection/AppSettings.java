/*
 * Stores app-wide preferences as one JSON string. getAppSettings(gson) must run first: it keeps
 * the Gson instance that Update() uses, then either rebuilds the settings from stored JSON or
 * creates defaults and saves them at once. Each setter changes one field and calls Update(), which
 * rewrites the whole object, so every change is persisted as soon as it is made.
 */
package com.lanvozo.www.lanvozo.Injection;

import android.text.TextUtils;

import com.lanvozo.www.lanvozo.Prefs;
import com.google.gson.Gson;

public class AppSettings {
        private static final String PREFS_KEY = "appSettings";
        /**
         * The three startup screen choices; startupScreen defaults to STARTUP_SCREEN_PHONE, and
         * setStartupScreen stores any string without checking it against these.
         */
        public static final String STARTUP_SCREEN_PHONE = "STARTUP_SCREEN_PHONE";
        public static final String STARTUP_SCREEN_MANAGE = "STARTUP_SCREEN_MANAGE";
        public static final String STARTUP_SCREEN_CHAT = "STARTUP_SCREEN_CHAT";
        /**
         * Static, so Gson leaves it out of the JSON; it is set again on every getAppSettings call.
         */
        private static Gson gson;
        /**
         * These initial values are the first-run defaults, and since Gson builds the object
         * through the no-arg constructor they also remain for any field absent from the stored
         * JSON.
         */
        private boolean useMobileData = true;
        private boolean startWithPhone = true;
        private String startupScreen = STARTUP_SCREEN_PHONE;
        private boolean combinePhoneCallLog = false;
        private String logLevel = "INFO";
        private boolean rememberLogin = false;
        private boolean messageNotification = true;
        private boolean vibrateOnly = false;
        private boolean showAllMarketerOffers = true;

          /**
           * Private, so instances come only from getAppSettings or from Gson.
           */
          private AppSettings() {
        }

        public static AppSettings getAppSettings(Gson gson) {
            String json = Prefs.getString(PREFS_KEY, null);
            AppSettings.gson = gson;
            // TextUtils.isEmpty covers both a missing key (null) and an empty string.
            if (TextUtils.isEmpty(json)) {
                AppSettings appSettings = new AppSettings();
                // Saves the defaults right away, so the next getAppSettings takes the JSON branch.
                appSettings.Update();
                return appSettings;
            } else {
                return gson.fromJson(json, AppSettings.class);
            }
        }


        public void setUseMobileData(boolean useMobileData) {
            this.useMobileData = useMobileData;
            Update();
        }

        public void setStartWithPhone(boolean startWithPhone) {
            this.startWithPhone = startWithPhone;
            Update();
        }

        public void setCombinePhoneCallLog(boolean combinePhoneCallLog) {
            this.combinePhoneCallLog = combinePhoneCallLog;
            Update();
        }

        public void setStartupScreen(String startupScreen) {
            this.startupScreen = startupScreen;
            Update();
        }

        public void setLogLevel(String logLevel) {
            this.logLevel = logLevel;
            Update();
        }

        public void setVibrateOnly(boolean vibrateOnly) {
            this.vibrateOnly = vibrateOnly;
            Update();
        }

        public void setMessageNotification(boolean messageNotification) {
            this.messageNotification = messageNotification;
            Update();
        }

        public void setRememberLogin(boolean rememberLogin) {
            this.rememberLogin = rememberLogin;
            Update();
        }


        /**
         * Serializes all non-static fields and overwrites the stored string; it relies on gson
         * having been set by getAppSettings.
         */
        public void Update() {
            String json = gson.toJson(this);
            Prefs.putString(PREFS_KEY, json);
        }

        public void setShowAllMarketerOffers(boolean showAllMarketerOffers) {
            this.showAllMarketerOffers = showAllMarketerOffers;
            Update();
        }

        public String getLogLevel() {
            return logLevel;
        }

        public String getStartupScreen() {
            return startupScreen;
        }

        public boolean isCombinePhoneCallLog() {
            return combinePhoneCallLog;
        }

        public boolean isMessageNotification() {
            return messageNotification;
        }

        public boolean isRememberLogin() {
            return rememberLogin;
        }


        public boolean isShowAllMarketerOffers() {
            return showAllMarketerOffers;
        }

        public boolean isStartWithPhone() {
            return startWithPhone;
        }

        public boolean isUseMobileData() {
            return useMobileData;
        }

        public boolean isVibrateOnly() {
            return vibrateOnly;
        }
    }
