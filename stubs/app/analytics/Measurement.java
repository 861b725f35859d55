// Stand-in for the measurement component that the app/analytics tasks run for: it gives the configuration and
// the app's identity, and is told when the session times out (it then clears the saved session parameters).
package app.analytics;

import com.google.android.gms.internal.measurement.ComponentBase;

public class Measurement extends ComponentBase implements ServiceBase {
    private final Identity identity;

    public Measurement(AppMeasurementImpl app) {
        super(app);
        identity = new Identity(app.context.getPackageName());
    }

    public Config getConfig() {
        return app.config;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void onSessionTimeout() {
        app.preferences.sessionParameters.set(null);
        app.preferences.sessionParametersTime.set(0);
    }
}
