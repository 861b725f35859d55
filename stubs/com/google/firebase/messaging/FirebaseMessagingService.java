// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain Service whose message and token
// callbacks the app overrides (nothing delivers pushes here; a caller hands a RemoteMessage in).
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
        // Null here; the SDK's service returns a binder.
        return null;
    }
}
