// Stand-in for the measurement preferences as the app/analytics files read and write them: the session
// timeout, the saved session parameters and the time they were saved, each held in memory.
package app.analytics;

public final class Preferences {
    public final LongPref sessionTimeout = new LongPref();
    public final StringPref sessionParameters = new StringPref();
    public final LongPref sessionParametersTime = new LongPref();

    public static final class LongPref {
        private long value;

        public synchronized long get() {
            return value;
        }

        public synchronized void set(long value) {
            this.value = value;
        }
    }

    public static final class StringPref {
        private String value;

        public synchronized String get() {
            return value;
        }

        public synchronized void set(String value) {
            this.value = value;
        }
    }
}
