// Stand-in for Firebase Cloud Messaging's notification part of a message: the "gcm.notification.title" and
// "gcm.notification.body" entries of the message's Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    static final String TITLE = "gcm.notification.title";
    static final String BODY = "gcm.notification.body";
    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A message is a notification when it carries a notification title or body. */
    public static boolean isNotificationPayload(Bundle bundle) {
        return bundle.containsKey(TITLE) || bundle.containsKey(BODY);
    }

    String getString(String key) {
        return bundle.getString(key);
    }
}
