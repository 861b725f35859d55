// Stand-in for the event transport that app.perf.PerformanceComponentProvider passes on (through a provider);
// it declares nothing that is called.
package events;

public interface EventTransport {
}
