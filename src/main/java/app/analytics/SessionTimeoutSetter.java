/*
 * Runs one of two actions on a captured long, chosen by kind. Kind 0 stores the value as the
 * session timeout in the measurement store and logs it. Any other kind passes the value to the
 * host's tracker and then clears the session state's pending field.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.ComponentBase;

public final class SessionTimeoutSetter implements Runnable {
    public final int kind;
    public final long duration;
    public final ServiceBase owner;

    @Override
    public final void run() {
        int kind = this.kind;
        long timestamp = duration;

        ServiceBase owner = this.owner;
        switch (kind) {
            case 0:
                ComponentBase component = (Measurement) owner;
                component.getStore().sessionTimeout.set(timestamp);
                Logger logger = component.getLogger();
                logger.verbose.logValue("Session timeout duration set", Long.valueOf(timestamp));
                return;
            default:
                // Every nonzero kind takes this branch, so the owner must be a SessionState whose
                // host is an AppMeasurementImpl, or the casts throw ClassCastException.
                SessionState sessionState = (SessionState) owner;
                ((AppMeasurementImpl) sessionState.host).getTracker().record(timestamp);
                sessionState.pending = null;
                return;
        }
    }

    public SessionTimeoutSetter(ServiceBase owner, long duration, int kind) {
        this.kind = kind;
        this.duration = duration;
        this.owner = owner;
    }
}
