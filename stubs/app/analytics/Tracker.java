// Stand-in for the session tracker that app.analytics.SessionTimeoutSetter records a session timeout with: it
// keeps the last value recorded.
package app.analytics;

public final class Tracker {
    private long recorded;

    public synchronized void record(long value) {
        recorded = value;
    }
}
