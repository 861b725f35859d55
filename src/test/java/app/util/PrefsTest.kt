/*
 * Checks Prefs against the StockTipsSharedPref file. Missing keys read as 0 and the empty string,
 * and written values land in that file under the same keys. A Prefs built directly on the context
 * reads what the factory's instance wrote.
 */
package app.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    @Test
    fun storesValuesInTheSharedFileAndReadsMissingOnesAsEmpty() {
        val context = org.robolectric.RuntimeEnvironment.getApplication() as Context
        val prefs = Prefs.factory.getInstance(context)
        assertEquals(0, prefs.getIntPref("interstitialAdCount"))
        assertEquals("", prefs.getStringPref("themeMode"))

        prefs.putIntPref(3, "interstitialAdCount")
        prefs.putStringPref("themeMode", "DarkMode")

        val file = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
        // The default of -1 shows the stored 3 was really read from the file.
        assertEquals(3, file.getInt("interstitialAdCount", -1))
        assertEquals("DarkMode", Prefs(context).getStringPref("themeMode"))
    }
}
