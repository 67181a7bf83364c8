// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the service that a push
// message is handed to. Here nothing arrives from outside; whoever delivers a message (a test)
// calls onMessageReceived on the registered service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
