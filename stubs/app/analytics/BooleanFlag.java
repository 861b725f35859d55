// Stand-in for a measurement flag as the app/analytics files read it: a name and the value used when no
// configuration overrides it.
package app.analytics;

public final class BooleanFlag<T> {
    public final String name;
    public final T defaultValue;

    public BooleanFlag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
