// Stand-in for the measurement service client that the app/analytics tasks send through: remote is the bound
// service, null while none is connected (there is no Google measurement service here); recordActivity notes
// the time of the last call; sendUserProperty passes a property on, logging a failed call.
package app.analytics;

import android.os.RemoteException;

public class EventService {
    public MeasurementService remote;
    private final AppMeasurementImpl app;
    private final ResultSender resultSender = new ResultSender();
    private long lastActivity;

    public EventService(AppMeasurementImpl app) {
        this.app = app;
    }

    public Logger getLogger() {
        return app.logger;
    }

    public ResultSender getResultSender() {
        return resultSender;
    }

    public void recordActivity() {
        lastActivity = app.clock.elapsedRealtime();
    }

    public void sendUserProperty(MeasurementService remote, UserAttributeParcel property, RequestInfo request) {
        try {
            remote.setUserProperty(property, request);
        } catch (RemoteException e) {
            getLogger().error.logValue("Failed to send user property to the service", e);
        }
    }
}
