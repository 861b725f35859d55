/*
 * Adapts Measurement.onSessionTimeout to the SessionTask base class, with execute only forwarding
 * that call.
 */
package app.analytics;

public final class SessionTimeoutTask extends SessionTask {
    public final Measurement measurement;

    public SessionTimeoutTask(Measurement measurement, AppMeasurementImpl app) {
        super(app);
        this.measurement = measurement;
    }

    @Override
    public final void execute() {
        this.measurement.onSessionTimeout();
    }
}
