// Stand-in for Firebase Performance's SessionManager: the one instance that app.di.ManagerProvider hands out
// (there are no performance sessions here).
package com.google.firebase.perf.session;

public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }
}
