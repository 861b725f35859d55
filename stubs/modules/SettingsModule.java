// Stand-in for the Dagger factory that provides app.perf.PerformanceComponentProvider's settings.
package modules;

import inject.ValueProvider;
import prefs.Settings;

public interface SettingsModule extends ValueProvider<Settings> {
}
