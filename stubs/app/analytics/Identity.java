// Stand-in for the measurement identity (the app's id) as app.analytics.DispatchTask reads it.
package app.analytics;

public final class Identity {
    private final String appId;

    public Identity(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
