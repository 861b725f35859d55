// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the push token is made on the device (a random
// UUID, made once and kept in the app's private preferences) and handed out through a Task. For push's
// MessagingInitTask: a (the FirebaseApp), g (the auto-init setting: a() initialises it; c, the explicit
// setting, is null as nothing sets one here, so the app's data-collection default decides) and d() (makes sure
// the token exists).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final String PREFS = "firebase_messaging";
    private static final String TOKEN = "token";
    private static FirebaseMessaging instance;
    private final Context context;
    public final FirebaseApp a;
    public final AutoInit g;

    private FirebaseMessaging(Context context) {
        this.context = context;
        this.a = FirebaseApp.getInstance();
        this.g = new AutoInit();
    }

    public static final class AutoInit {
        public Boolean c;

        public void a() {
        }
    }

    public void d() {
        getToken();
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(TOKEN, token).apply();
        }
        // Already complete when returned; the SDK's Task completes later, after a network fetch.
        return Tasks.forResult(token);
    }
}
