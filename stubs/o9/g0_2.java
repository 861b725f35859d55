// Stand-in for Firebase Messaging's queue of strings kept in SharedPreferences (the obfuscated o9.g0_2 that
// push.PushRegistrationTask writes out): the preferences (a), the key (b), the separator (c), the entries (d).
package o9;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class g0_2 {
    public final SharedPreferences a;
    public final String b;
    public final String c;
    public final ArrayDeque<String> d = new ArrayDeque<>();

    public g0_2(SharedPreferences preferences, String key, String separator) {
        a = preferences;
        b = key;
        c = separator;
    }
}
