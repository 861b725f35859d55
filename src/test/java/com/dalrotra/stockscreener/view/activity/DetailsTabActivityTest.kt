/*
 * Opens the stock details screen for the first stub company, with the extra that search and
 * screener rows pass, and checks the eight tab titles in order. It then waits for the overview tab
 * to fill from the server: the about text, the price chart and the returns list. The expected
 * sector, industry, exchange label, last close and number of return periods all come from
 * server.market, so the test follows whatever data the stub serves.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.corporate.SecurityInfo2
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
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
class DetailsTabActivityTest {
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        // A fresh server on a free port for each test, stopped again in stopServer.
        server = StubApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop()
    }

    @Test
    fun aStockOpensWithItsEightTabsAndTheOverviewFromTheServer() {
        val company = server.market.companies()[0]
        val name = company.get("name").asString
        // As the search and screener rows pass a security: name (also as sector name), id and slug.
        val security = SecurityInfo2().apply {
            this.name = name
            sectorName = name
            securityID = company.get("id").asString
            // The slug comes from the server's market model, so the app's requests match the paths
            // the stub serves.
            slug = server.market.slug(company)
        }
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, DetailsTabActivity::class.java).putExtra("stocksDetailsData", security)
        // setup() runs the activity to resumed, which creates the tabs synchronously.
        val activity = Robolectric.buildActivity(DetailsTabActivity::class.java, intent).setup().get()

        assertEquals(name, activity.findViewById<TextView>(R.id.tvCName).text.toString())
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Expected titles in pager order, read from string resources so the test does not depend
        // on the language.
        val titles = listOf(R.string.overview, R.string.option_news, R.string.fundamentals, R.string.financials,
            R.string.shareholding, R.string.mfholding, R.string.insiders, R.string.deals).map { app.getString(it) }
        assertEquals(titles, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // Returns null while the view is not yet inflated, so the wait below can poll without
        // failing.
        fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
        val chart = { activity.findViewById<LineChart>(R.id.lineChart) }
        // All three must hold in the same check; a returns list with no adapter counts as empty.
        assertTrue(idleUntil {
            text(R.id.tvAbout)?.trim() == company.get("about").asString && chart()?.data != null &&
                (activity.findViewById<RecyclerView>(R.id.rvReturns)?.adapter?.itemCount ?: 0) > 0
        })
        assertEquals(server.market.sector(company).get("name").asString, text(R.id.sectorText))
        assertEquals(company.get("industry").asString, text(R.id.industryText))
        // Both listings are known, so the NSE/BSE toggle shows, NSE first; the one-day chart ends
        // at today's close, which the overview also writes out.
        assertEquals(app.getString(R.string.nse), text(R.id.idTvExchange))
        // The NSE/BSE toggle is visible only because the company has both listings.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.idllNseBseView).visibility)
        // Compared as a number within 0.01, so the app's formatting of trailing zeros does not
        // matter.
        assertEquals(server.market.close(company, 0), text(R.id.tvStockName)!!.toDouble(), 0.01)
        // One returns row for each chart period the server lists.
        assertEquals(server.market.list("chartPeriods").size,
            activity.findViewById<RecyclerView>(R.id.rvReturns).adapter!!.itemCount)
    }
}
