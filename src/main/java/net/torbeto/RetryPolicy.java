/*
 * Tracks consecutive failed HTTP responses and sets the earliest time for a next attempt. A 2xx,
 * 401 or 404 response resets the count; any other code sets nextAttemptTime after a fixed 24-hour
 * wait, or after a capped exponential backoff for 429 and 5xx.
 */
package net.torbeto;

import app.analytics.ThreadPool;

import app.net.HttpClient;

import java.util.concurrent.TimeUnit;

public final class RetryPolicy {
    public static final long defaultDelayMillis = TimeUnit.HOURS.toMillis(24L);
    public static final long maxBackoffMillis = TimeUnit.MINUTES.toMillis(30L);

    public final HttpClient limiter;

    public int failureCount;
    public long nextAttemptTime;

    public RetryPolicy() {
        // Reuses process-wide ThreadPool and HttpClient instances, creating each only if it is not
        // yet set.
        if (ThreadPool.instance == null) {
            ThreadPool.instance = new ThreadPool(4);
        }
        ThreadPool pool = ThreadPool.instance;
        if (HttpClient.instance == null) {
            HttpClient.instance = new HttpClient(pool);
        }
        limiter = HttpClient.instance;
    }

    public final synchronized void onResponseCode(final int responseCode) {
        if ((responseCode >= 200 && responseCode < 300) || responseCode == 401 || responseCode == 404) {
            failureCount = 0;
        } else {
            failureCount++;

            boolean isRetryable = responseCode == 429 || (responseCode >= 500 && responseCode < 600);
            long delayMillis;

            if (!isRetryable) {
                delayMillis = defaultDelayMillis;
            } else {
                // In milliseconds: a third straight failure gives 2^3 = 8 ms plus up to 999 ms of
                // jitter; the 30-minute cap binds only from the 21st failure, when 2^21 exceeds
                // 1,800,000.
                double backoff = Math.pow(2, failureCount);
                // random jitter of up to one second
                long jitter = (long) (Math.random() * 1000.0);
                delayMillis = (long) Math.min(backoff + jitter, maxBackoffMillis);
            }

            nextAttemptTime = System.currentTimeMillis() + delayMillis;
        }
    }
}
