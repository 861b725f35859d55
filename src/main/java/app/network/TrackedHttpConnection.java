/*
 * Wraps an HttpURLConnection and records request and response details into one NetworkMetrics
 * object as the connection is used. Whichever runs first, connect() or a response-side accessor,
 * resets the timer and stores the request start time. The first response-code or message read
 * stamps the time to first response once. Body accessors return streams wrapped with the same
 * metrics and timer. An IOException from the connection goes through the same failure call with
 * the timer and metrics and is then rethrown unchanged, so callers see the same exceptions as with
 * the bare connection.
 */
package app.network;

import androidx.fragment.app.i1_2;

import ba.Timer;

import com.google.protobuf.s_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class TrackedHttpConnection {
    public static final u9.Logger logger = u9.Logger.getInstance();
    public final HttpURLConnection connection;
    /**
     * -1 means the timer has not started. connect() and recordRequestMethod() both test it, so
     * whichever runs first sets the start and later calls leave it alone.
     */
    public long connectStartTime = -1;
    public final v9.NetworkMetrics metrics;
    /**
     * Stays -1 until the first getResponseCode() or getResponseMessage(). After that it holds the
     * timer's elapsed microseconds at that moment, not a clock time.
     */
    public long responseStartTime = -1L;
    public final Timer timer;

    public TrackedHttpConnection(HttpURLConnection httpURLConnection, Timer timer, v9.NetworkMetrics metrics) {
        this.connection = httpURLConnection;
        this.metrics = metrics;
        this.timer = timer;
        // The URL is recorded at construction, before any method or timing is known.
        metrics.setUrl(httpURLConnection.getURL().toString());
    }

    public final void connect() throws IOException {
        if (this.connectStartTime == -1) {
            Timer timer = this.timer;
            // The timer is reset before startTime is read, so later durations count from this
            // connect rather than from when the Timer was created.
            timer.reset();
            this.connectStartTime = timer.startTime;
            this.metrics.setRequestStartTimeUs(this.connectStartTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            i1_2.f(this.timer, this.metrics, this.metrics);
            throw e;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // equals and hashCode both forward to the wrapped connection, so they stay consistent with
        // each other.
        return this.connection.equals(obj);
    }

    public final Object getContent() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        v9.NetworkMetrics metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent();
            // A stream body is returned wrapped with the same metrics and timer, and complete() is
            // not called here. For any other object, the type, length and elapsed time are
            // recorded and the metric is completed at once.
            if (content instanceof InputStream) {
                metrics.setResponseContentType(httpURLConnection.getContentType());
                return new TrackedInputStream((InputStream) content, metrics, timer);
            }
            metrics.setResponseContentType(httpURLConnection.getContentType());
            metrics.setResponseContentLength(httpURLConnection.getContentLength());
            metrics.setResponseTimeUs(timer.getDurationUs());
            metrics.complete();
            return content;
        } catch (IOException e) {
            i1_2.f(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Same flow as getContent(), but it passes the caller's types to
     * URLConnection.getContent(Class[]), which returns null when none of them match. Null is not
     * an InputStream, so it is recorded and completed like any other object.
     */
    public final Object getContentWithTypes(Class[] types) throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        v9.NetworkMetrics metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent(types);
            if (content instanceof InputStream) {
                metrics.setResponseContentType(httpURLConnection.getContentType());
                return new TrackedInputStream((InputStream) content, metrics, timer);
            }
            metrics.setResponseContentType(httpURLConnection.getContentType());
            metrics.setResponseContentLength(httpURLConnection.getContentLength());
            metrics.setResponseTimeUs(timer.getDurationUs());
            metrics.complete();
            return content;
        } catch (IOException e) {
            i1_2.f(timer, metrics, metrics);
            throw e;
        }
    }

    public final InputStream getErrorStream() {
        HttpURLConnection httpURLConnection = this.connection;
        v9.NetworkMetrics metrics = this.metrics;
        recordRequestMethod();
        // Unlike the other accessors, a failing response-code read here is only logged, so the
        // error stream can still be returned. In that case the metric lacks a response code.
        try {
            metrics.setResponseCode(httpURLConnection.getResponseCode());
        } catch (IOException e) {
            logger.debug("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = httpURLConnection.getErrorStream();
        // HttpURLConnection gives null when there is no error body, for example after a successful
        // response, and that null is returned unwrapped.
        return errorStream != null ? new TrackedInputStream(errorStream, metrics, this.timer) : errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        v9.NetworkMetrics metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        // Code and content type are stored before the body is opened, so they are recorded even if
        // getInputStream() then throws.
        metrics.setResponseContentType(httpURLConnection.getContentType());
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            return inputStream != null ? new TrackedInputStream(inputStream, metrics, timer) : inputStream;
        } catch (IOException e) {
            i1_2.f(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Request bodies get a TrackedOutputStream that shares the same metrics and timer. This method
     * does not call recordRequestMethod(), so by itself it sets neither the method nor the start
     * time.
     */
    public final OutputStream getOutputStream() throws IOException {
        Timer timer = this.timer;
        v9.NetworkMetrics metrics = this.metrics;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            return outputStream != null ? new TrackedOutputStream(outputStream, metrics, timer) : outputStream;
        } catch (IOException e) {
            i1_2.f(timer, metrics, metrics);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        // Only the first response-code or message read stamps the response start, so polling this
        // method does not move it. For example, a first call 1500 microseconds after the start
        // stores 1500, and later calls keep that value.
        if (this.responseStartTime == -1) {
            long durationUs = this.timer.getDurationUs();
            this.responseStartTime = durationUs;
            s_2.a_2 metricBuilder = this.metrics.metricBuilder;
            // copy the message before changing it through the builder
            metricBuilder.q();
            ca.NetworkMetric.setResponseStartTime((ca.NetworkMetric) metricBuilder.r, durationUs);
        }
        try {
            // The code is written to the metrics on every call, not only the first.
            int responseCode = this.connection.getResponseCode();
            this.metrics.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            i1_2.f(this.timer, this.metrics, this.metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        // Same one-time stamp as in getResponseCode(), so whichever of the two runs first sets it.
        if (this.responseStartTime == -1) {
            long durationUs = this.timer.getDurationUs();
            this.responseStartTime = durationUs;
            s_2.a_2 metricBuilder = this.metrics.metricBuilder;
            // copy the message before changing it through the builder
            metricBuilder.q();
            ca.NetworkMetric.setResponseStartTime((ca.NetworkMetric) metricBuilder.r, durationUs);
        }
        try {
            String responseMessage = httpURLConnection.getResponseMessage();
            // Reading the message also records the status code, so the metric has a code even if
            // getResponseCode() is never called.
            this.metrics.setResponseCode(httpURLConnection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            i1_2.f(this.timer, this.metrics, this.metrics);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    /**
     * Every read-side accessor calls this first, so the timer is started and the method recorded
     * before any response data is fetched.
     */
    public final void recordRequestMethod() {
        if (this.connectStartTime == -1) {
            Timer timer = this.timer;
            timer.reset();
            this.connectStartTime = timer.startTime;
            this.metrics.setRequestStartTimeUs(this.connectStartTime);
        }
        HttpURLConnection httpURLConnection = this.connection;
        String requestMethod = httpURLConnection.getRequestMethod();
        // When no method is reported, doOutput decides: true is logged as POST and false as GET.
        if (requestMethod == null) {
            requestMethod = httpURLConnection.getDoOutput() ? "POST" : "GET";
        }
        this.metrics.setRequestMethod(requestMethod);
    }

    @Override
    public final String toString() {
        // toString forwards as well, so logs show the wrapped connection's own text.
        return this.connection.toString();
    }
}
