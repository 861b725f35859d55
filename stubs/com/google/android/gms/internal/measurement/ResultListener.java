// Stand-in for the measurement bundle receiver that app.analytics.UserPropertiesFetchTask answers: it is handed
// the result bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface ResultListener {
    void onResult(Bundle result);
}
