// Stand-in for the Firebase Cloud Messaging service class, which the real package starts for each
// pushed message (see FirebaseMessaging). Written from the app's callers: a plain Service whose
// onMessageReceived and onNewToken do nothing until overridden; nothing calls them here but tests.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
