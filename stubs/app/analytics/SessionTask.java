// Stand-in for the measurement's scheduled task that app.analytics.SessionTimeoutTask extends: running it runs
// execute().
package app.analytics;

public abstract class SessionTask implements Runnable {
    protected final AppMeasurementImpl app;

    protected SessionTask(AppMeasurementImpl app) {
        this.app = app;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
