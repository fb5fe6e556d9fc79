package com.lanvozo.www.lanvozo.models;

import com.google.gson.annotations.SerializedName;

/**
 * Chat settings of the signed-in user, stored inside the Account JSON.
 */
public class ChatSettings {
    /**
     * The lowest ITPLog level that is written (VERBOSE=2 ... ASSERT=7).
     */
    @SerializedName("logLevel")
    private int logLevel;

    /**
     * Zero when the Account JSON has no logLevel key, since Gson keeps the field default.
     */
    public int getLogLevel() {
        return logLevel;
    }
}
