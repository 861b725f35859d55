/*
 * Builds a PerformanceComponent from seven injected value providers. The constructor only stores
 * them; each get() call asks every provider for its current value, in field order, and passes
 * those values straight into a new PerformanceComponent. Nothing is cached here, so each call
 * yields a distinct component, while whether the inputs themselves are shared depends on the
 * providers.
 */
package app.perf;

import androidx.lifecycle.t_2;

import com.google.android.gms.internal.ads.ud1;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import data.PriceHistory;

import analytics.TransportModule;

import prefs.Settings;

import app.di.CacheProvider;
import app.di.ManagerProvider;

import modules.SettingsModule;

import remote.RemoteConfigModule;

import config.PerfConfig;

import com.google.firebase.FirebaseApp;

import deps.Provider;

import events.EventTransport;

import inject.ValueProvider;

public final class PerformanceComponentProvider implements ValueProvider {

    public final ValueProvider<FirebaseApp> firebaseAppProvider;
    public final ValueProvider<Provider<PriceHistory>> transportProvider;
    public final ValueProvider<Settings> settingsProvider;
    public final ValueProvider<Provider<EventTransport>> loggerProvider;
    public final ValueProvider<RemoteConfigManager> remoteConfigManagerProvider;
    public final ValueProvider<PerfConfig> configResolverProvider;

    public final ValueProvider<SessionManager> sessionManagerProvider;

    /**
     * Parameter and field names do not line up: the CacheProvider is stored as loggerProvider, and
     * the ManagerProvider as configResolverProvider.
     */
    public PerformanceComponentProvider(ud1 firebaseApp, TransportModule transportModule, SettingsModule settingsModule, CacheProvider firebaseSessionsDependenciesModule, RemoteConfigModule remoteConfigModule, ManagerProvider configResolverModule, t_2 sessionManagerProvider) {
        this.firebaseAppProvider = firebaseApp;
        this.transportProvider = transportModule;
        this.settingsProvider = settingsModule;
        this.loggerProvider = firebaseSessionsDependenciesModule;
        this.remoteConfigManagerProvider = remoteConfigModule;
        this.configResolverProvider = configResolverModule;
        this.sessionManagerProvider = sessionManagerProvider;
    }


    @Override
    public final Object get() {
        // Each field is read once per call, so a provider that builds new values hands a fresh one
        // to every component.
        FirebaseApp firebaseApp = this.firebaseAppProvider.get();
        Provider<PriceHistory> transportProvider = this.transportProvider.get();
        Settings settingsProvider = this.settingsProvider.get();
        Provider<EventTransport> providerOfLOganalytics = this.loggerProvider.get();
        RemoteConfigManager remoteConfigManager = this.remoteConfigManagerProvider.get();
        PerfConfig perfConfig = this.configResolverProvider.get();
        SessionManager sessionManager = this.sessionManagerProvider.get();

        // Argument order follows the PerformanceComponent constructor's parameters.
        return new PerformanceComponent(
                firebaseApp,
                transportProvider,
                settingsProvider,
                providerOfLOganalytics,
                remoteConfigManager,
                perfConfig,
                sessionManager);
    }
}
