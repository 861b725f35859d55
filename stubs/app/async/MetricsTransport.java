// Stand-in for Firebase Performance's TransportManager, where finished metrics would be sent: there is no
// Firebase backend here, so nothing is sent.
package app.async;

public class MetricsTransport {
}
