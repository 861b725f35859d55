// Stand-in for Play-services' Preconditions.checkNotNull, as the app/analytics tasks call it.
package common;

public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
