/*
 * Orders chart entries by ascending x value with Float.compare; any argument that is not an Entry
 * throws ClassCastException.
 */
package app.screen;

import java.util.Comparator;
import com.github.mikephil.charting.data.Entry;

public final class ByValueComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Float.compare(((Entry) obj).getX(), ((Entry) obj2).getX());
    }
}
