// Stand-in for Firebase Performance's NetworkRequestMetricBuilder as the app/network wrappers fill it: each
// setter writes the NetworkMetric message in metricBuilder; complete() ends it (nothing is sent anywhere).
package v9;

import app.async.MetricsTransport;
import ca.NetworkMetric;
import com.google.protobuf.s_2;

public final class NetworkMetrics {
    public final s_2.a_2 metricBuilder = new s_2.a_2(new NetworkMetric());
    public boolean completed;

    /**
     * The transport argument is ignored; Firebase Performance's builder keeps its transport so
     * that finishing the metric can send it.
     */
    public NetworkMetrics(MetricsTransport transport) {
    }

    private NetworkMetric metric() {
        metricBuilder.q();
        return (NetworkMetric) metricBuilder.r;
    }

    public NetworkMetrics setUrl(String url) {
        metric().url = url;
        return this;
    }

    public NetworkMetrics setRequestMethod(String method) {
        metric().method = method;
        return this;
    }

    public NetworkMetrics setRequestStartTimeUs(long timeUs) {
        metric().requestStartTimeUs = timeUs;
        return this;
    }

    public NetworkMetrics setResponseCode(int code) {
        metric().responseCode = code;
        return this;
    }

    public NetworkMetrics setResponseContentType(String contentType) {
        metric().contentType = contentType;
        return this;
    }

    public NetworkMetrics setResponseContentLength(long length) {
        metric().contentLength = length;
        return this;
    }

    public NetworkMetrics setResponseTimeUs(long timeUs) {
        metric().responseTimeUs = timeUs;
        return this;
    }

    /**
     * Only flags completion and returns the metric; the real builder's build() passes the finished
     * metric to its transport.
     */
    public NetworkMetric complete() {
        completed = true;
        return (NetworkMetric) metricBuilder.r;
    }
}
