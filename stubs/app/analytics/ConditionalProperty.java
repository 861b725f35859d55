// Stand-in for the measurement service's conditional user property, a type in app.analytics.MeasurementService.
package app.analytics;

public class ConditionalProperty {
}
