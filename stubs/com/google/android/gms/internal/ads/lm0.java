// Stand-in for the obfuscated Dagger helper lm0 (Preconditions) as the app/di providers call it: d(value)
// refuses a null from a provides method.
package com.google.android.gms.internal.ads;

public final class lm0 {
    private lm0() {
    }

    public static <T> T d(T value) {
        if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
