package com.lanvozo.www.lanvozo.utils;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Keeps the digits only, e.g. "(555) 123-4567" gives "5551234567" and "5551234APP" gives
     * "5551234".
     */
    public static String normalizePhoneNumberOnly(String number) {
        // Null gives "", so the result is never null.
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    /**
     * A number formatted for display, e.g. "(555) 123-4567"; one that cannot be formatted is
     * returned as it is.
     */
    public static String prettyPhoneNumber(String number) {
        // Null and "" come back unchanged, so null stays null.
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        // US rules apply whatever the device locale. formatNumber gives null when it cannot
        // format.
        String pretty = PhoneNumberUtils.formatNumber(number, "US");
        return pretty == null ? number : pretty;
    }

    /**
     * The time of day of an instant given in milliseconds, e.g. "10:42 AM".
     */
    public static String getTimestamp(long millis) {
        // Locale.US keeps "AM"/"PM" in English. hh is the 12-hour clock, and the device's default
        // time zone applies.
        return new SimpleDateFormat("hh:mm a", Locale.US).format(new Date(millis));
    }

    /**
     * "m:ss", or "h:mm:ss" from one hour on, e.g. 65000 gives "1:05".
     */
    public static String milliSecondsToTimer(long millis) {
        // Truncates to whole seconds: 65999 gives "1:05", and 3725000 gives "1:02:05".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The playback position in milliseconds for a seek-bar percentage of the total length.
     */
    public static int progressToTimer(int percent, int totalMillis) {
        // Multiplies in long so percent times length cannot overflow int: 50 of 60000 gives 30000.
        return (int) ((long) percent * totalMillis / 100);
    }

    /**
     * The percentage played, e.g. 15000 of 60000 gives 25; 0 while the total is unknown.
     */
    public static int getProgressPercentage(long currentMillis, long totalMillis) {
        if (totalMillis <= 0) {
            return 0;
        }
        // Truncates, and a position past the total gives more than 100.
        return (int) (currentMillis * 100 / totalMillis);
    }

    /**
     * Doubles each single quote, so the text can sit in a quoted SQL string on the server.
     */
    public static String escapeString(String text) {
        // Null text throws NullPointerException.
        return text.replace("'", "''");
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
