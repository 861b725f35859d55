// Stand-in for the shared clock object that net.torbeto.RetryPolicy makes once (its constructor takes the
// number the caller passes) and hands to app.net.HttpClient.
package app.analytics;

public final class ThreadPool {
    public static ThreadPool instance;

    public final int size;

    public ThreadPool(int size) {
        this.size = size;
    }
}
