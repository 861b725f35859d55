// Stand-in for Firebase Performance's FirebasePerfOkHttpClient: it runs the OkHttp call and records nothing;
// a(...) writes a response's request, code, body type and length and times into the metrics and ends them.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import v9.NetworkMetrics;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    /**
     * Firebase Performance's version also records the request body's length when known; this one
     * reads only the response body.
     */
    public static void a(Response response, NetworkMetrics metrics, long requestStartTimeUs, long responseTimeUs) {
        Request request = response.request();
        metrics.setUrl(request.url().url().toString());
        metrics.setRequestMethod(request.method());
        ResponseBody body = response.body();
        if (body != null) {
            if (body.contentLength() != -1) metrics.setResponseContentLength(body.contentLength());
            if (body.contentType() != null) metrics.setResponseContentType(body.contentType().toString());
        }
        metrics.setResponseCode(response.code());
        metrics.setRequestStartTimeUs(requestStartTimeUs);
        metrics.setResponseTimeUs(responseTimeUs);
        metrics.complete();
    }
}
