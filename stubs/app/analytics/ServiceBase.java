// Stand-in for the base type of the measurement components that app.analytics.SessionTimeoutSetter runs for
// (a Measurement or a SessionState).
package app.analytics;

public interface ServiceBase {
}
