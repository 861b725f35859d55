// Stand-in for the measurement service's request metadata (the app the call is for), a type that the
// app/analytics tasks pass to MeasurementService; it declares nothing that is called.
package app.analytics;

public class RequestInfo {
}
