// Stand-in for MPAndroidChart's Utils: number formatting for chart labels.
package com.github.mikephil.charting.utils;

import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    /** The number with digitCount decimals, in groups of thousands when separateThousands is set. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(Locale.ENGLISH, separateThousands ? "%,." + digitCount + "f" : "%." + digitCount + "f", number);
    }
}
