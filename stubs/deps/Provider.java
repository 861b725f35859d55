// Stand-in for the lazy provider type that app.perf.PerformanceComponentProvider passes on; nothing calls it.
package deps;

public interface Provider<T> {
}
