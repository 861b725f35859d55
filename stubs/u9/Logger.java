// Stand-in for Firebase Performance's AndroidLogger as app.network.TrackedHttpConnection logs with it: debug
// lines go to logcat under the FirebasePerformance tag.
package u9;

import android.util.Log;

public final class Logger {
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    /**
     * Always logs, unlike AndroidLogger, which logs only while logcat output is enabled.
     */
    public void debug(String message) {
        Log.d("FirebasePerformance", message);
    }
}
