/*
 * Reads the device's Android ID once at construction and exposes it beside a phone number that is
 * always an empty string. If reading the ID throws a SecurityException, the ID stays null and a
 * WARN entry goes to ITPLog. ITPLog.SendLogReport sends this ID with each log upload.
 */
package com.lanvozo.www.lanvozo.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class TelephonyServiceInterface {
    private String cellphoneNumber;
    private String UUID;

    public TelephonyServiceInterface(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);


        try {
            UUID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (SecurityException ex) {
            ITPLog.Log(ITPLog.WARN, "TelephonyServiceInterface: got exception getting phone values");
        }

        cellphoneNumber = "";
    }

    public String getCellphoneNumber() {
        return cellphoneNumber;
    }

    public String getUUID() {
        return UUID;
    }
}
