package app.screen;

import java.util.Comparator;
import v3.g_2;

/**
 * Sorts ascending by b(); it throws ClassCastException for other types.
 */
public final class ByValueComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Float.compare(((g_2) obj).b(), ((g_2) obj2).b());
    }
}
