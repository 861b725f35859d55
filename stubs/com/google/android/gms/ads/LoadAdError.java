// Stand-in for Google Mobile Ads' LoadAdError: the error every ad load of these stand-ins ends in, since an
// ad never fills here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Posts the failure to the main thread, as an ad load answers later than the call that starts it. */
    static void deliverNoFill(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailed(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }

    interface Callback {
        void onFailed(LoadAdError error);
    }
}
