/*
 * Under a German default locale, which writes decimals with a comma, AppUtils.roundUpTwoDecimals
 * must still turn 1.231 into exactly 1.24. The finally block restores the locale, which all tests
 * share.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun figuresRoundUpToTwoDecimalsUnderALocaleWithADecimalComma() {
        val given = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(1.24, AppUtils.roundUpTwoDecimals(1.231), 0.0)
        } finally {
            Locale.setDefault(given)
        }
    }
}
