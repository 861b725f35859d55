package app.perf;

import com.google.firebase.FirebaseApp;

import logging.PerfLogger;

import state.ActivityStateMonitor;

/**
 * Start callback that makes sure the performance component exists as soon as the app first starts.
 */
public final class ForegroundCallback implements ActivityStateMonitor.StartCallback {

    @Override
    public final void onAppStart() {
        // Touching the component makes sure it is created once the app starts.
        PerfLogger logger = PerformanceComponent.logger;
        // The result is unused; only the lookup matters, because it creates the component if
        // needed.
        PerformanceComponent performanceComponent = FirebaseApp.getInstance().get(PerformanceComponent.class);
    }
}
