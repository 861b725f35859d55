/*
 * Checks WebViewDetailActivity opened with a StockSearchItem that holds only a symbol and a name.
 * Online, it must load the company page built from the symbol and show the name. Once its JsBridge
 * receives the page's quarters section, it must show that HTML in the second WebView; the chart
 * icon then appears and opens GraphActivity with the company id and name. Offline, it must show
 * check_connection, keep the icon hidden and never set companyName.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import app.corporate.StockSearchItem
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubApiServer

@RunWith(RobolectricTestRunner::class)
class WebViewDetailActivityTest {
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

    /** Opens the screen as ScreenerDetailsActivity and HotStocksFragment do: a StockSearchItem, searchPass false. */
    private fun open(company: JsonObject): WebViewDetailActivity {
        // Only symbol and name are given, so the screen must work from those two fields alone.
        val stock = Gson().fromJson(JsonObject().apply {
            addProperty("symbol", company.get("symbol").asString)
            addProperty("name", company.get("name").asString)
        }, StockSearchItem::class.java)
        val intent = Intent(context, WebViewDetailActivity::class.java).putExtra("stocksDetailsData", stock).putExtra("searchPass", false)
        return Robolectric.buildActivity(WebViewDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun theStocksPageIsShownAndTheCompanyIdReadFromItOpensTheChart() {
        val company = server.market.companies()[3]
        val activity = open(company)
        val symbol = company.get("symbol").asString
        assertEquals("https://www.screener.in/company/$symbol/", shadowOf(activity.binding.webView).lastLoadedUrl)
        assertEquals(company.get("name").asString, activity.binding.header.companyName.text.toString())

        // Once the page has loaded, its script hands the quarters section to the HtmlViewer bridge,
        // which shows it below the page.
        val page = org.jsoup.Jsoup.connect(server.baseUrl() + "company/$symbol/").get()
        val quarters = "<html><body>" + page.getElementById("quarters")!!.html() + "</body></html>"
        // The bridge is the object the activity registered under the name HtmlViewer; calling
        // showQuarters directly does what the page's script would do.
        val bridge = shadowOf(activity.binding.webView).getJavascriptInterface("HtmlViewer") as WebViewDetailActivity.JsBridge
        bridge.showQuarters(quarters)
        // Matches only when this exact string reached loadDataWithBaseURL.
        assertTrue(idleUntil { shadowOf(activity.binding.idWebQuarters).lastLoadDataWithBaseURL?.data == quarters })
        // isShown also needs every ancestor to be visible, not just the view itself.
        assertTrue(activity.binding.idWebQuarters.isShown)

        assertTrue(idleUntil { activity.binding.header.ivIcon.visibility == View.VISIBLE })
        // companyName holds the company's id, the value the chart intent needs.
        assertEquals(company.get("id").asString, activity.companyName)
        activity.binding.header.ivIcon.performClick()
        val chart = shadowOf(activity).nextStartedActivity
        assertEquals(GraphActivity::class.java.name, chart.component!!.className)
        assertEquals(company.get("id").asString, chart.getStringExtra("stockId"))
        assertEquals(company.get("name").asString, chart.getStringExtra("stockName"))
    }

    @Test
    fun offlineTheScreenSaysSoAndAsksTheServerNothing() {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = open(server.market.companies()[0])
        assertEquals(context.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
        // The shorter wait must run out with the icon still hidden, which shows the id was never
        // read.
        assertFalse(idleUntil(1000) { activity.binding.header.ivIcon.visibility == View.VISIBLE })
        assertTrue(activity.companyName == null)
    }
}
