// Stand-in for the measurement configuration as the app/analytics files read flags from it: with no remote
// configuration here, every app gets each flag's default value.
package app.analytics;

public final class Config {
    public Object getValue(String appId, BooleanFlag<?> flag) {
        return flag.defaultValue;
    }

    public long getLong(String appId, BooleanFlag<Long> flag) {
        return flag.defaultValue;
    }
}
