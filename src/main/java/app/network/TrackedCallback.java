/*
 * Wraps an OkHttp Callback so each asynchronous call reports timing data before the caller's own
 * callback runs. On failure, a NetworkMetrics object is filled with the request's URL, method and
 * start time. On success, the response is passed along with the stored start time and the timer's
 * elapsed duration. In both paths the wrapped callback runs last, with the same call and result.
 */
package app.network;

import androidx.fragment.app.i1_2;

import ba.Timer;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class TrackedCallback implements Callback {
    public final Callback delegate;
    public final v9.NetworkMetrics metrics;
    public final long requestStartTimeUs;
    public final Timer timer;

    public TrackedCallback(Callback callback, app.async.MetricsTransport transport, Timer timer, long requestStartTimeUs) {
        this.delegate = callback;
        // A new NetworkMetrics is built per wrapper from the given transport. Reusing one wrapper
        // for several calls would make them share this object.
        this.metrics = new v9.NetworkMetrics(transport);
        this.requestStartTimeUs = requestStartTimeUs;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Request request = call.request();
        v9.NetworkMetrics metrics = this.metrics;
        // Request and URL are null-checked, so a failure with partial request data still records
        // what is known instead of throwing before the delegate is told.
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                metrics.setUrl(url.url().toString());
            }
            if (request.method() != null) {
                metrics.setRequestMethod(request.method());
            }
        }
        metrics.setRequestStartTimeUs(this.requestStartTimeUs);
        i1_2.f(this.timer, metrics, metrics);
        this.delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The duration is read from the timer right here, so it covers the time up to the moment
        // the response reaches this callback.
        FirebasePerfOkHttpClient.a(response, this.metrics, this.requestStartTimeUs, this.timer.getDurationUs());
        this.delegate.onResponse(call, response);
    }
}
