// Stand-in for the session component that app.analytics.SessionTimeoutSetter updates: the runtime it belongs to
// (host) and the setter waiting to run (pending).
package app.analytics;

public final class SessionState implements ServiceBase {
    public final Object host;
    public Runnable pending;

    public SessionState(AppMeasurementImpl host) {
        this.host = host;
    }
}
