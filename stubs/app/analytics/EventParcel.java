// Stand-in for the measurement service's event parcel, a type in app.analytics.MeasurementService's methods.
package app.analytics;

public class EventParcel {
}
