/*
 * Maps a server reply with a "Response" status string and an untyped "jsonData" list.
 */
package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateResponse {
    @SerializedName("Response") private String Response;
    @SerializedName("jsonData") private  ArrayList<Object> jsonData;

    public ArrayList<Object> getJsonData() {
        return jsonData;
    }

    /**
     * Null becomes "", so callers can compare text without a null check; getJsonData can still
     * return null.
     */
    public String getResponse() { return (Response == null) ? "" : Response; }
}
