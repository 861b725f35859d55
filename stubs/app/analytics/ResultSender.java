// Stand-in for the measurement's answer channel as app.analytics.UserPropertiesFetchTask uses it: the bundle is
// handed to the listener.
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.ResultListener;

public final class ResultSender {
    public void sendResult(ResultListener listener, Bundle bundle) {
        listener.onResult(bundle);
    }
}
