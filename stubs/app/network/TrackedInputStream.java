// Stand-in for Firebase Performance's InstrHttpInputStream as app.network.TrackedHttpConnection wraps a
// response body: it counts the bytes read and, at the end of the stream or on close, records the length and
// the response time and completes the metric.
package app.network;

import ba.Timer;
import v9.NetworkMetrics;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TrackedInputStream extends FilterInputStream {
    private final NetworkMetrics metrics;
    private final Timer timer;
    private long bytesRead;

    public TrackedInputStream(InputStream in, NetworkMetrics metrics, Timer timer) {
        super(in);
        this.metrics = metrics;
        this.timer = timer;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b == -1) finish(); else bytesRead++;
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // An IOException from read escapes here without touching metrics; InstrHttpInputStream
        // still records the time and completes the metric before rethrowing.
        int n = super.read(buffer, offset, length);
        if (n == -1) finish(); else bytesRead += n;
        return n;
    }

    @Override
    public void close() throws IOException {
        finish();
        super.close();
    }

    private void finish() {
        metrics.setResponseContentLength(bytesRead);
        metrics.setResponseTimeUs(timer.getDurationUs());
        metrics.complete();
    }
}
