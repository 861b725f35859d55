// Stand-in for the Dagger factory that provides app.perf.PerformanceComponentProvider's transport provider.
package analytics;

import data.PriceHistory;
import deps.Provider;
import inject.ValueProvider;

public interface TransportModule extends ValueProvider<Provider<PriceHistory>> {
}
