// Stand-in for the base of the measurement components as app.analytics.SessionTimeoutSetter uses it: the
// runtime's preferences (the store) and logger.
package com.google.android.gms.internal.measurement;

import app.analytics.AppMeasurementImpl;
import app.analytics.Logger;
import app.analytics.Preferences;

public abstract class ComponentBase {
    public final AppMeasurementImpl app;

    protected ComponentBase(AppMeasurementImpl app) {
        this.app = app;
    }

    public Preferences getStore() {
        return app.preferences;
    }

    public Logger getLogger() {
        return app.logger;
    }
}
