/*
 * Sets up performance monitoring when the constructor runs. It points the shared PerfConfig at the
 * app context and the debug-logging setting, hooks ActivityStateMonitor into the Application's
 * lifecycle callbacks once, and adds a ForegroundCallback to its start list. When startupInfo is
 * given, it also fetches or lazily builds the shared AppStartTrace, registers it once under its
 * own lock, and hands a task for it to transportExecutor. Gauge collection starts last, with or
 * without startupInfo.
 */
package app.perf;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.x_2;

import util.DebugUtils;

import com.google.android.gms.internal.measurement.i1_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import core.CoreApp;
import core.StartupInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.async.MetricConfig;
import config.PerfConfig;
import state.ActivityStateMonitor;

public final class PerfInitializer {

    public PerfInitializer(CoreApp app,
                    StartupInfo startupInfo,
                    Executor transportExecutor) {
        app.checkActive();
        Context context = app.context;

        PerfConfig perfConfig = PerfConfig.getInstance();
        boolean debugLogging = DebugUtils.isDebugLoggingEnabled(context);
        // logcatEnabled is set on the static PerfConfig.logger, so this setting reaches every user
        // of that logger, not just perfConfig.
        PerfConfig.logger.logcatEnabled = debugLogging;
        perfConfig.cache.setContext(context);

        ActivityStateMonitor appStateMonitor = ActivityStateMonitor.getInstance();
        // Locking the monitor makes check-then-register one step, so two constructions cannot both
        // add it as lifecycle callbacks. The registered flag is set only in the Application
        // branch, so a context that is not an Application leaves it false and a later construction
        // tries again.
        synchronized (appStateMonitor) {
            // Register activity call for activities state monitors.
            if (!appStateMonitor.registered) {
                Context appContext = context.getApplicationContext();
                if (appContext instanceof Application) {
                    ((Application) appContext).registerActivityLifecycleCallbacks(appStateMonitor);
                    appStateMonitor.registered = true;
                }
            }
        }

        ForegroundCallback callback = new ForegroundCallback();
        // Each construction appends a new ForegroundCallback, and the add happens while holding
        // the list's own monitor.
        synchronized (appStateMonitor.startCallbacks) {
            appStateMonitor.startCallbacks.add(callback);
        }

        // With null startupInfo no app-start trace is created, registered or queued; only the
        // gauge step at the end still runs.
        if (startupInfo != null) {
            AppStartTrace appStartTrace;
            // Reading the field once before taking the lock skips synchronization whenever the
            // trace already exists.
            if (AppStartTrace.O != null) {
                appStartTrace = AppStartTrace.O;
            } else {
                MetricConfig metricConfig = MetricConfig.instance;
                i1_2 clock = new i1_2();
                // Lazily create the shared trace instance with double-checked locking.
                if (AppStartTrace.O == null) {
                    synchronized (AppStartTrace.class) {
                        if (AppStartTrace.O == null) {
                            // The executor has no core threads and at most one thread over an
                            // unbounded queue, so its tasks run one at a time and the thread ends
                            // after sitting idle for the keep-alive period.
                            AppStartTrace.O = new AppStartTrace(
                                    metricConfig,
                                    clock,
                                    PerfConfig.getInstance(),
                                    new ThreadPoolExecutor(
                                            0,
                                            1,
                                            AppStartTrace.N + 10L,
                                            TimeUnit.SECONDS,
                                            new LinkedBlockingQueue()));
                        }
                    }
                }
                appStartTrace = AppStartTrace.O;
            }

            // Registration is guarded by the trace's own lock and a flag that is set only inside
            // the Application branch, so it happens at most once for this trace.
            synchronized (appStartTrace) {
                if (!appStartTrace.c) {
                    x_2.y.v.a(appStartTrace);
                    Context appContext = context.getApplicationContext();
                    if (appContext instanceof Application) {
                        ((Application) appContext).registerActivityLifecycleCallbacks(appStartTrace);
                        appStartTrace.L = appStartTrace.L || AppStartTrace.e(appContext);
                        appStartTrace.c = true;
                        appStartTrace.v = appContext;
                    }
                }
            }

            // Submitted on every construction that has startupInfo, even when the registration
            // step above was skipped.
            transportExecutor.execute(new AppStartTrace.b_2(appStartTrace));
        }
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
