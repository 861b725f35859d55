// Stand-in for the dependency that app.perf.PerformanceComponentProvider gets through its transport provider;
// it declares nothing that is called.
package data;

public interface PriceHistory {
}
