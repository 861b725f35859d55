/*
 * Wraps an Apache HttpClient ResponseHandler so each response is measured before it is handled.
 * Elapsed time, status code and, when available, content length and type are written to
 * NetworkMetrics and the metric is completed. Only then does the wrapped handler process the
 * response and supply the result.
 */
package app.network;

import ba.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class TrackedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final v9.NetworkMetrics metrics;
    public final Timer timer;

    public TrackedResponseHandler(ResponseHandler<? extends T> responseHandler, Timer timer, v9.NetworkMetrics metrics) {
        this.delegate = responseHandler;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final T handleResponse(HttpResponse httpResponse) throws IOException {
        this.metrics.setResponseTimeUs(this.timer.getDurationUs());
        this.metrics.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = Config.getContentLength(httpResponse);
        // Length and type are set only when a non-null value is returned, so a response without
        // them still completes, with those fields unset.
        if (contentLength != null) {
            this.metrics.setResponseContentLength(contentLength.longValue());
        }
        String contentType = Config.getContentType(httpResponse);
        if (contentType != null) {
            this.metrics.setResponseContentType(contentType);
        }
        // complete() runs before the delegate, so time spent processing the body is not counted,
        // and an exception thrown by the delegate still leaves a completed metric.
        this.metrics.complete();
        return this.delegate.handleResponse(httpResponse);
    }
}
