// Stand-in for the obfuscated Firebase Performance helper i1_2 (NetworkRequestMetricBuilderUtil) as the
// app/network wrappers call it: f(timer, metrics, metrics) ends a failed request, taking the response time
// from the timer and completing the metric.
package androidx.fragment.app;

import ba.Timer;
import v9.NetworkMetrics;

public final class i1_2 {
    public static void f(Timer timer, NetworkMetrics metrics, NetworkMetrics completed) {
        metrics.setResponseTimeUs(timer.getDurationUs());
        completed.complete();
    }
}
