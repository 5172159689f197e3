// Stand-in for Firebase Cloud Messaging's service base class in this project: a plain
// android.app.Service whose message and token callbacks do nothing until a subclass overrides
// them. No messages or tokens ever arrive from outside; a test calls the callbacks itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
