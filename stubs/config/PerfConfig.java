// Stand-in for Firebase Performance's configuration resolver, a type that app.perf.PerformanceComponentProvider
// passes on; it declares nothing that is called.
package config;

public interface PerfConfig {
}
