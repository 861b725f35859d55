// Stand-in for Firebase Performance's Timer (com.google.firebase.perf.util.Timer) as the app/network wrappers
// use it: reset() marks the start (startTime, wall clock in microseconds), getDurationUs() gives the
// microseconds since then on the monotonic clock.
package ba;

import android.os.SystemClock;

public class Timer {
    public long startTime;
    private long startElapsedUs;

    public Timer() {
        reset();
    }

    public void reset() {
        startTime = System.currentTimeMillis() * 1000L;
        startElapsedUs = SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    public long getDurationUs() {
        return SystemClock.elapsedRealtimeNanos() / 1000L - startElapsedUs;
    }
}
