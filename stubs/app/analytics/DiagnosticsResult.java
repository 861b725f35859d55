// Stand-in for the measurement service's diagnostics answer, a type in app.analytics.MeasurementService.
package app.analytics;

public class DiagnosticsResult {
}
