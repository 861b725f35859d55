// Stand-in for kotlinx.coroutines' select-state markers as continuation.ContinuationState compares them:
// v = registered (the initial state), w = completed, x = cancelled.
package com.google.android.gms.internal.ads;

import app.token.NamedToken;

public final class b10 {
    public static final NamedToken v = new NamedToken(0, "STATE_REG");
    public static final NamedToken w = new NamedToken(0, "STATE_COMPLETED");
    public static final NamedToken x = new NamedToken(0, "STATE_CANCELLED");

    private b10() {
    }
}
