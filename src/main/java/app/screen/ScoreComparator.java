package app.screen;

import java.util.Comparator;
import v3.g_2;

/**
 * Sorts ascending by b(); it throws ClassCastException for other types.
 */
public final class ScoreComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return Float.compare(((g_2) o1).b(), ((g_2) o2).b());
    }
}
