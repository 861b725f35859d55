// Stand-in for the measurement worker scheduler as app.analytics.SessionWindow checks it: work must run on
// the thread the scheduler was made on.
package app.analytics;

public final class Scheduler {
    private final Thread worker = Thread.currentThread();

    public void checkOnThread() {
        if (Thread.currentThread() != worker) throw new IllegalStateException("Call expected from worker thread");
    }
}
