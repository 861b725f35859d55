// Stand-in for Firebase Performance's NetworkRequestMetricBuilderUtil header helpers as
// app.network.TrackedResponseHandler reads an Apache response: its Content-Length and Content-Type.
package app.network;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class Config {
    private Config() {
    }

    public static Long getContentLength(HttpResponse response) {
        Header header = response.getFirstHeader("content-length");
        if (header == null) return null;
        try {
            return Long.parseLong(header.getValue());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header != null ? header.getValue() : null;
    }
}
