// Stand-in for the Firebase Cloud Messaging class. The real package builds here, but it gets a push
// token only from Google Play services and Google's servers, which can't be reached here.
// Written from the app's callers: getInstance() and getToken(); no network.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {

    /**
     * The setting that gives the token; without it a token is made when the app's process starts.
     */
    public static final String TOKEN_PROPERTY = "lanvozo.push.token";

    private static FirebaseMessaging instance;

    private final String token;

    private FirebaseMessaging(String token) {
        this.token = token;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null)
            instance = new FirebaseMessaging(System.getProperty(TOKEN_PROPERTY, UUID.randomUUID().toString()));
        return instance;
    }

    /**
     * This install's push token.
     */
    public Task<String> getToken() {
        // Already succeeded; the real task can fail or finish later.
        return new Task<>(token);
    }
}
