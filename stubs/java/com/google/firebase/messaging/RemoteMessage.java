// Stand-in for the Firebase Cloud Messaging pushed message (see FirebaseMessaging).
// Written from the app's callers: the message's data, made from a Bundle as the real one is.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String)
                data.put(key, (String) value);
        }
    }

    /**
     * The key/value pairs the message was sent with.
     */
    public Map<String, String> getData() {
        return data;
    }
}
