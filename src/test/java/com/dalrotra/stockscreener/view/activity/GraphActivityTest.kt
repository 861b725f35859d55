/*
 * Checks that GraphActivity, opened with a company's id and name as extras, shows the name in its
 * header and charts that company's closing prices from the StubApiServer's market. The first test
 * waits for the default period to plot the last five days' closes, then picks another spinner item
 * and waits for 180 days' closes. The second test removes the active network before opening the
 * screen and expects the check_connection toast and an empty chart.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.dalrotra.fundamentalscreener.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.util.Prefs
import com.dalrotra.stockscreener.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubApiServer

@RunWith(RobolectricTestRunner::class)
class GraphActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        Prefs.instance = null
        server = StubApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop()
    }

    @Test
    fun eachPeriodChartsTheServersClosesOfThatPeriod() {
        val company = server.market.companies()[5]
        // As WebViewDetailActivity's chart icon opens it: the screener.in company id and the stock's name.
        val intent = Intent(context, GraphActivity::class.java)
            .putExtra("stockId", company.get("id").asString).putExtra("stockName", company.get("name").asString)
        val activity = Robolectric.buildActivity(GraphActivity::class.java, intent).setup().get()
        assertEquals(company.get("name").asString, activity.binding.header.tvCName.text.toString())

        // Expected points are the indices of market.days from last to first, keeping only days on
        // or after today minus the given count. With days = 5 and today a Friday, the cut-off is
        // the Sunday before, so at most six calendar days qualify, newest index first.
        fun closes(days: Int): List<Float> {
            val first = server.market.today.minusDays(days.toLong())
            return (server.market.days.size - 1 downTo 0).filter { !server.market.days[it].isBefore(first) }
                .map { server.market.close(company, it).toFloat() }
        }
        // Null until the chart has data; single() throws if the chart holds more than one data
        // set, so the test also pins a single line.
        fun plotted() = activity.binding.chartView.data?.dataSets?.single()?.entries?.map { it.y }
        assertTrue(idleUntil { plotted() == closes(5) })
        activity.binding.header.spnSector.setSelection(3)
        assertTrue(idleUntil { plotted() == closes(180) })
        // Keeps the second wait from passing on the five-day data already shown.
        assertTrue(closes(180).size > closes(5).size)
    }
    @Test
    fun offlineAPeriodIsNotAskedForAndTheScreenSaysSo() {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val company = server.market.companies()[5]
        val intent = Intent(context, GraphActivity::class.java).putExtra("stockId", company.get("id").asString).putExtra("stockName", company.get("name").asString)
        val activity = Robolectric.buildActivity(GraphActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.binding.chartView.data)
    }
}
