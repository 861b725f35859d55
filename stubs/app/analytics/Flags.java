// Stand-in for the measurement flag definitions that the app/analytics files read: how long saved session
// parameters stay valid (30 minutes, in milliseconds) and the per-app value that DispatchTask looks up (none
// by default).
package app.analytics;

public final class Flags {
    public static final BooleanFlag<Long> sessionParametersTimeout =
            new BooleanFlag<>("measurement.session_parameters.timeout", 30 * 60 * 1000L);
    public static final BooleanFlag<String> lookupFlag = new BooleanFlag<>("measurement.lookup", null);

    private Flags() {
    }
}
