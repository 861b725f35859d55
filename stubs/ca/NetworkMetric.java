// Stand-in for Firebase Performance's NetworkRequestMetric message: the values recorded for one HTTP request
// (times in microseconds; -1 or null while unknown).
package ca;

import com.google.protobuf.s_2;

public final class NetworkMetric extends s_2 {
    public String url;
    public String method;
    public int responseCode = -1;
    public String contentType;
    public long contentLength = -1;
    public long requestStartTimeUs = -1;
    public long responseStartTimeUs = -1;
    public long responseTimeUs = -1;

    public static void setResponseStartTime(NetworkMetric metric, long durationUs) {
        metric.responseStartTimeUs = durationUs;
    }
}
