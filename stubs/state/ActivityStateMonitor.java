// Stand-in for Firebase Performance's AppStateMonitor, only its app-start callback that
// app.perf.ForegroundCallback implements.
package state;

public final class ActivityStateMonitor {
    public interface StartCallback {
        void onAppStart();
    }
}
