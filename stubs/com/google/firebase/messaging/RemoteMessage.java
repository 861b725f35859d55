// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message held in a Bundle. Its data are the
// string entries of the bundle other than "from" and the "gcm."/"google." keys; its notification, once set,
// is the one given to setNotification.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Unlike the SDK, "message_type" and "collapse_key" stay in the data.
            if (value instanceof String && !key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        // Null until set; the SDK builds it from the bundle itself.
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(NotificationParams params) {
            title = params.getString(NotificationParams.TITLE);
            body = params.getString(NotificationParams.BODY);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
