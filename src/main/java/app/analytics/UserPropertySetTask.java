/*
 * Sends one user property to the remote measurement service through the connection's
 * sendUserProperty, then records activity. When internal is true, null is passed in place of the
 * stored property. When no remote is bound, the data is discarded after an error is logged.
 */
package app.analytics;

import common.Checks;

public final class UserPropertySetTask implements Runnable {
    public final RequestInfo request;
    public final UserAttributeParcel property;
    public final boolean internal;
    public final EventService connection;

    @Override
    public final void run() {
        EventService connection = this.connection;
        MeasurementService remote = connection.remote;
        if (remote == null) {
            connection.getLogger().error.log("Discarding data. Failed to set user property");
            return;
        }
        RequestInfo request = this.request;
        // The request is passed through Checks.notNull before it is handed to the service.
        Checks.notNull(request);
        connection.sendUserProperty(remote, this.internal ? null : this.property, request);
        connection.recordActivity();
    }

    public UserPropertySetTask(EventService connection, RequestInfo request, boolean internal, UserAttributeParcel property) {
        this.request = request;
        this.internal = internal;
        this.property = property;
        this.connection = connection;
    }
}
