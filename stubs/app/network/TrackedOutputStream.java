// Stand-in for Firebase Performance's InstrHttpOutputStream as app.network.TrackedHttpConnection wraps a
// request body: the bytes pass through to the connection's stream.
package app.network;

import ba.Timer;
import v9.NetworkMetrics;

import java.io.FilterOutputStream;
import java.io.OutputStream;

public final class TrackedOutputStream extends FilterOutputStream {
    public TrackedOutputStream(OutputStream out, NetworkMetrics metrics, Timer timer) {
        // metrics and timer are dropped; InstrHttpOutputStream records the request size written.
        super(out);
    }
}
