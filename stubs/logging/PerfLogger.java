// Stand-in for Firebase Performance's logger, the type of app.perf.PerformanceComponent.logger.
package logging;

public interface PerfLogger {
}
