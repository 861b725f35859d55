// Stand-in for the measurement runtime's component as the app/analytics tasks reach it: the runtime (impl) and
// its store. It is always active here, and there is no service to hand a request to.
package app.analytics;

public class AppComponent {
    public final AppMeasurementImpl impl;
    public final DataStore store = new DataStore();

    public AppComponent(AppMeasurementImpl impl) {
        this.impl = impl;
    }

    public static void ensureReady(DataStore store) {
        if (store == null) throw new IllegalStateException("Component not created");
    }

    public void ensureActive() {
    }

    public void handleRequest(RequestInfo request) {
    }
}
