// Stand-in for the measurement runtime (the app-wide object the app/analytics files reach through their
// components): its context, logger, scheduler, preferences, clock, configuration and session tracker.
// ensureInitialized/ensureStarted refuse a part that is missing; collection is never restricted here.
package app.analytics;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class AppMeasurementImpl {
    public final Context context;
    public final Logger logger = new Logger();
    public final Scheduler scheduler = new Scheduler();
    public final Preferences preferences = new Preferences();
    public final Clock clock = DefaultClock.getInstance();
    public final Config config = new Config();
    private final Tracker tracker = new Tracker();

    public AppMeasurementImpl(Context context) {
        this.context = context;
    }

    public static void ensureInitialized(Object part) {
        if (part == null) throw new IllegalStateException("Component not created");
    }

    public static void ensureStarted(Object part) {
        if (part == null) throw new IllegalStateException("Component not created");
    }

    public boolean isRestricted() {
        return false;
    }

    public Tracker getTracker() {
        return tracker;
    }
}
