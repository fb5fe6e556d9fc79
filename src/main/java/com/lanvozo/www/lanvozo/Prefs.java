package com.lanvozo.www.lanvozo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to SharedPreferences, with typed getters and setters and two app flags stored
 * under fixed keys. initPrefs must run before any other call, because get dereferences the stored
 * app and throws NullPointerException while it is null. Every write goes through apply, which
 * updates memory at once and saves to disk in the background. Every public accessor uses the
 * default file.
 */
public class Prefs {

    private static LanvoZoApp app;

    private static final String REGISTERED_KEY = "REGISTERED";
    private static final String CONTACT_SYNC_KEY = "contact_sync";

    private Prefs() {}

    public static void registered() {
        Prefs.putBoolean(REGISTERED_KEY, true);
    }

    public static void unregistered() {
        Prefs.putBoolean(REGISTERED_KEY, false);
    }

    public static boolean isRegistered() {
        return Prefs.getBoolean(REGISTERED_KEY, false);
    }

    /**
     * 0 means contacts have never been synced.
     */
    public static long getLastTimeContactsSynced() { return Prefs.getLong(CONTACT_SYNC_KEY, 0); }

    public static void setLastTimeContactsSynced(long date) { Prefs.putLong(CONTACT_SYNC_KEY, date); }

    private static SharedPreferences get() {
        return get(null);
    }

    /**
     * A null name selects the file named after the package plus "_preferences". Any other name
     * opens that file instead, in private mode.
     */
    private static SharedPreferences get(String which) {
        SharedPreferences prefs;
        if (which == null) {
            Context context = Prefs.app.getApplicationContext();
            prefs = context.getSharedPreferences(context.getPackageName() + "_preferences",
                    Context.MODE_PRIVATE);
        } else {
            Context context = Prefs.app.getApplicationContext();
            prefs = context.getSharedPreferences(which, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Returns a raw editor; the caller must call apply or commit, or the changes are lost.
     */
    public static SharedPreferences.Editor edit() {
        return get().edit();
    }

    public static String getString(String key, String defValue) {
        return get().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        get().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return get().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        get().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return get().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        get().edit().putLong(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return get().getFloat(key, defValue);
    }

    public static void putFloat(String key, float value) {
        get().edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        get().edit().putBoolean(key, value).apply();
    }

    public static boolean contains(String key) {
        return get().contains(key);
    }

    public static void remove(String key) {
        get().edit().remove(key).apply();
    }

    /**
     * Keeps the app so each call can reach its application context; it must run before the first
     * read or write.
     */
    public static void initPrefs(LanvoZoApp app) {
        Prefs.app = app;
    }
}
