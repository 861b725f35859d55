/*
 * Fetches user properties from the remote measurement service and delivers them to a
 * ResultListener as a Bundle. The result is sent from finally, so the listener gets a reply on
 * every path, including the early return. On success the reply holds the converted properties.
 * When no service is connected or the remote call throws RemoteException, the reply is an empty
 * Bundle.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.ResultListener;

import common.Checks;

public final class UserPropertiesFetchTask implements Runnable {
    public final String packageName;
    public final String propertyName;
    public final RequestInfo requestInfo;
    public final boolean includeInternal;
    public final ResultListener listener;
    public final EventService connection;

    @Override
    public final void run() {
        RequestInfo request = requestInfo;

        String packageName = this.packageName;
        ResultListener listener = this.listener;
        EventService connection = this.connection;
        // Starting with an empty Bundle gives the finally block something to send when the fetch
        // fails or returns early.
        Bundle bundle = new Bundle();

        try {
            EventService service = connection;
            MeasurementService remote = service.remote;
            // Returning here still runs finally, so the listener receives the empty Bundle.
            if (remote == null) {
                service.getLogger().error.logValues(packageName, this.propertyName, "Failed to get user properties; not connected to service");
                return;
            }
            Checks.notNull(request);
            bundle = BundleUtils.toBundle(remote.getUserProperties(packageName, this.propertyName, this.includeInternal, request));
            // Activity is recorded only after both the remote fetch and the Bundle conversion
            // succeed.
            service.recordActivity();
        } catch (RemoteException e) {
            connection.getLogger().error.logValues(packageName, e, "Failed to get user properties; remote exception");
        } finally {
            // Sending in finally also covers exceptions other than RemoteException, which still
            // propagate after the empty or partial result is sent.
            connection.getResultSender().sendResult(listener, bundle);
        }
    }

    public UserPropertiesFetchTask(EventService connection, String packageName, String propertyName, RequestInfo requestInfo, boolean includeInternal, ResultListener listener) {
        this.packageName = packageName;
        this.propertyName = propertyName;
        this.requestInfo = requestInfo;
        this.includeInternal = includeInternal;
        this.listener = listener;
        this.connection = connection;
    }
}
