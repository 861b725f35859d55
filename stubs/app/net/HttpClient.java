// Stand-in for the shared helper (Firebase Installations' Utils) that net.torbeto.RetryPolicy keeps as its
// limiter: it holds the clock it is made with.
package app.net;

import app.analytics.ThreadPool;

public final class HttpClient {
    public static HttpClient instance;

    public final ThreadPool clock;

    public HttpClient(ThreadPool clock) {
        this.clock = clock;
    }
}
