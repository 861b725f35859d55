// Stand-in for Firebase Performance's RemoteConfigManager: the two results the app's task callbacks hand to
// it (the fetch-and-activate outcome, a fetch failure) are dropped, as there is no remote configuration here.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    private RemoteConfigManager() {
    }

    /** The outcome of a fetch-and-activate (called by tasks.WrappedCallback). */
    public static void a(RemoteConfigManager manager, Boolean activated) {
    }

    /** A failed fetch (called by app.process.RemoteConfigCallback). */
    public static void b(RemoteConfigManager manager, Exception exception) {
    }
}
