package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

/**
 * One home the login may use, as the home list returns it. userID is the user's id in that home.
 */
public class LoginApp {
    /**
     * Package-private so Home can copy them. Gson fills them by reflection.
     */
    @SerializedName("homeID")
    int homeID;
    @SerializedName("userID")
    int userID;
    @SerializedName("facilityName")
    String facilityName;
    @SerializedName("homeZone")
    String homeZone;
}
