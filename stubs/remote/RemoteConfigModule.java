// Stand-in for the Dagger factory that provides Firebase Performance's RemoteConfigManager to
// app.perf.PerformanceComponentProvider.
package remote;

import com.google.firebase.perf.config.RemoteConfigManager;
import inject.ValueProvider;

public interface RemoteConfigModule extends ValueProvider<RemoteConfigManager> {
}
