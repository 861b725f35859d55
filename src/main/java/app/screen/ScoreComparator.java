/*
 * Sorts chart entries by ascending x value using Float.compare; a non-Entry argument throws
 * ClassCastException.
 */
package app.screen;

import java.util.Comparator;
import com.github.mikephil.charting.data.Entry;

public final class ScoreComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return Float.compare(((Entry) o1).getX(), ((Entry) o2).getX());
    }
}
