// Stand-in for the settings object that app.perf.PerformanceComponentProvider passes on; it declares nothing
// that is called.
package prefs;

public interface Settings {
}
