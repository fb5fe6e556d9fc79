/*
 * Holds one home of the account in the shape saved with the Account JSON, built from one home-list
 * entry; it has no setters, so its values stay as the constructor or Gson set them.
 */
package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

/**
 * A home of the account, saved with the Account JSON. facilityName may hold HTML.
 */
public class Home {
    @SerializedName("homeID")
    private int homeID;
    @SerializedName("userID")
    private int userID;
    @SerializedName("facilityName")
    private String facilityName;
    @SerializedName("homeZone")
    private String homeZone;

    /**
     * Copies the four fields of loginApp as they stand; a null loginApp throws
     * NullPointerException.
     */
    public Home(LoginApp loginApp) {
        this.homeID = loginApp.homeID;
        this.userID = loginApp.userID;
        this.facilityName = loginApp.facilityName;
        this.homeZone = loginApp.homeZone;
    }

    public int getHomeID() {
        return homeID;
    }

    public int getUserID() {
        return userID;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getHomeZone() {
        return homeZone;
    }
}
