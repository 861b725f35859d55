// Stand-in for Play-services' Preconditions (obfuscated s5.l_2) as app.analytics.UserAttributeParcel calls it:
// e(string) refuses a null or empty string.
package s5;

public final class l_2 {
    private l_2() {
    }

    public static String e(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }
}
