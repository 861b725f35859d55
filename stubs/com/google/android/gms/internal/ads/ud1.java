// Stand-in for the obfuscated Dagger factory (ud1) that provides the FirebaseApp to
// app.perf.PerformanceComponentProvider.
package com.google.android.gms.internal.ads;

import com.google.firebase.FirebaseApp;
import inject.ValueProvider;

public interface ud1 extends ValueProvider<FirebaseApp> {
}
