/*
 * Separators follow the default locale and rounding is half-even, so 1234.567 gives 1,234.57.
 */
package app.format

import java.text.DecimalFormat

/**
 * Formats amounts with thousands separators and at most two decimals, e.g. 12345.6 as "12,345.6".
 */
object NumberFormatter {
    @JvmStatic
    fun format(value: Double): String = DecimalFormat("#,##0.##").format(value)
}
