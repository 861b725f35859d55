/*
 * Saves session parameters as a URI string together with the time they were saved. It also reports
 * whether saved parameters exist and whether they have outlived a configured timeout.
 * setSessionParameters must run on the scheduler thread and does nothing for a restricted app. The
 * two query methods read the same preference entries it writes.
 */
package app.analytics;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class SessionWindow {
    public final AppMeasurementImpl app;

    public final void setSessionParameters(Bundle bundle, String origin) {
        AppMeasurementImpl app = this.app;
        Scheduler scheduler = app.scheduler;
        AppMeasurementImpl.ensureInitialized(scheduler);
        scheduler.checkOnThread();
        // For a restricted app nothing is written, and any earlier saved parameters are kept.
        if (!app.isRestricted()) {
            String parameters = null;
            // An empty bundle leaves parameters null, so the isEmpty check below skips the write
            // and older saved values remain.
            if (!bundle.isEmpty()) {
                if (origin == null || origin.isEmpty()) {
                    origin = "auto";
                }
                // The origin becomes the path and each bundle entry becomes a query parameter. For
                // example, origin null with a key a holding "1" gives "auto?a=1".
                Uri.Builder builder = new Uri.Builder();
                builder.path(origin);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                parameters = builder.build().toString();
            }
            if (!TextUtils.isEmpty(parameters)) {
                Preferences preferences = app.preferences;
                AppMeasurementImpl.ensureStarted(preferences);
                preferences.sessionParameters.set(parameters);
                AppMeasurementImpl.ensureStarted(preferences);
                long currentTimeMillis = app.clock.currentTimeMillis();
                preferences.sessionParametersTime.set(currentTimeMillis);
            }
        }
    }

    public final boolean hasSessionParameters() {
        Preferences preferences = this.app.preferences;
        AppMeasurementImpl.ensureStarted(preferences);
        // A saved time of zero or less counts as no parameters, so the timestamp written by
        // setSessionParameters is the presence marker.
        if (preferences.sessionParametersTime.get() > 0) {
            return true;
        }
        return false;
    }

    public final boolean isSessionExpired() {
        if (!hasSessionParameters()) {
            return false;
        }
        AppMeasurementImpl app = this.app;
        long currentTimeMillis = app.clock.currentTimeMillis();
        Preferences preferences = app.preferences;
        AppMeasurementImpl.ensureStarted(preferences);
        // For example, parameters saved at 1,000 ms and checked at 61,000 ms give 60,000 ms
        // elapsed. They count as expired only if that is strictly greater than the flag's
        // configured value.
        long elapsed = currentTimeMillis - preferences.sessionParametersTime.get();
        BooleanFlag<Long> flag = Flags.sessionParametersTimeout;
        if (elapsed > app.config.getLong(null, flag)) {
            return true;
        }
        return false;
    }

    public SessionWindow(AppMeasurementImpl app) {
        this.app = app;
    }
}
