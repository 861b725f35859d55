// Stand-in for FirebasePerformance as app.perf.PerformanceComponentProvider builds it and
// app.perf.ForegroundCallback looks it up: it holds nothing (there is no performance monitoring here); the
// shared logger is unset.
package app.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import config.PerfConfig;
import data.PriceHistory;
import deps.Provider;
import events.EventTransport;
import logging.PerfLogger;
import prefs.Settings;

public final class PerformanceComponent {
    public static PerfLogger logger;

    /**
     * Every argument is ignored, whereas FirebasePerformance wires its config and session manager
     * from them.
     */
    public PerformanceComponent(FirebaseApp app, Provider<PriceHistory> transportProvider, Settings settings,
            Provider<EventTransport> loggerProvider, RemoteConfigManager remoteConfigManager, PerfConfig config,
            SessionManager sessionManager) {
    }
}
