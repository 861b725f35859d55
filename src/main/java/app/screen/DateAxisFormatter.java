/*
 * Formats chart axis values as date labels with a two-digit day, a short month name and a
 * four-digit year, in the device's default locale.
 */
package app.screen;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class DateAxisFormatter extends ValueFormatter {
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    // The axis value is an epoch time in milliseconds.
    @Override
    public final String getFormattedValue(float value) {
        // The cast drops any fraction. A float holds present-day epoch millis only to within a few
        // minutes, which is well under the day shown.
        return dateFormat.format(new Date((long) value));
    }
}
