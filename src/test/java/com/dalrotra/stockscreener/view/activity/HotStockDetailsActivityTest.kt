/*
 * Opens the hot stocks list from the main screen's navigation, taps its first row and checks the
 * HotStockDetailsActivity it starts against the StubApiServer's market metrics. The expected
 * company is the one with the highest score across all companies, and the card must show its
 * symbol, ROE, ROCE, rank 1 and score. Tapping full fundamentals must open DetailsTabActivity for
 * that company, or WebViewDetailActivity when the server's configured source is examplesoft, and
 * nothing but a toast when offline.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.screen.HotStocksFragment
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.dalrotra.stockscreener.launch
import com.dalrotra.stockscreener.launcherIntent
import com.dalrotra.stockscreener.screenTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HotStockDetailsActivityTest {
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

    /** Taps the first hot stock (the best fundamental score of all sectors) and opens the card it starts. */
    private fun openFirstHotStock(): HotStockDetailsActivity {
        val main = launch(launcherIntent())
        main.binding.navigationView.findViewById<View>(R.id.menu_hotStocks).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (main.supportFragmentManager.findFragmentById(R.id.frame_layout) as HotStocksFragment)
            .requireView().findViewById<RecyclerView>(R.id.recycler)
        // The rows arrive only after the list's data loads, so the wait must see at least one
        // child before the first row is tapped.
        assertTrue(idleUntil { list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.cvStocks).performClick()
        // nextStartedActivity also takes the intent off the queue, so later checks see only
        // activities started afterwards.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HotStockDetailsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(HotStockDetailsActivity::class.java, intent).setup().get()
    }

    /** The value shown next to a label of the card. */
    private fun valueOf(card: HotStockDetailsActivity, label: String): String {
        val texts = screenTexts(card)
        // The value is the text right after the label, with a leading colon and spaces removed, so
        // ": 1" gives "1". An absent label makes indexOf return -1, and texts[0] is read instead.
        return texts[texts.indexOf(label) + 1].removePrefix(":").trim()
    }

    /**
     * Locale.ROOT keeps the decimal point a dot whatever the default locale; 3.14159 gives "3.14".
     */
    private fun f2(v: Double) = String.format(Locale.ROOT, "%.2f", v)

    @Test
    fun aHotStocksCardShowsItsFundamentalsAndOpensTheFullDetails() {
        val market = server.market
        // Highest score first; sortedByDescending is stable, so tied companies keep their
        // companies() order.
        val ranked = market.companies().sortedByDescending { market.metrics(it)["score"]!! }
        val company = ranked[0]
        val metrics = market.metrics(company)
        val card = openFirstHotStock()

        assertEquals(company.get("symbol").asString, card.findViewById<TextView>(R.id.tvCName).text.toString())
        // The card shows the two-decimal form cut to five characters: 123.456 becomes "123.46" and
        // then "123.4 %", while 12.5 stays "12.50 %".
        assertEquals(f2(metrics["roe"]!!).take(5) + " %", valueOf(card, "ROE"))
        assertEquals(f2(metrics["roce"]!!).take(5) + " %", valueOf(card, "ROCE"))
        assertEquals("1", valueOf(card, "Fundamental ranking"))
        assertEquals(f2(metrics["score"]!!), valueOf(card, "Fundamental value"))

        card.findViewById<View>(R.id.tvFullFundamentals).performClick()
        // peek leaves the intent queued for the next line to take.
        assertTrue(idleUntil { shadowOf(card).peekNextStartedActivity() != null })
        val intent = shadowOf(card).nextStartedActivity
        assertEquals(DetailsTabActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(DetailsTabActivity::class.java, intent).setup().get()
        assertEquals(company.get("name").asString, details.findViewById<TextView>(R.id.tvCName).text.toString())
    }

    @Test
    fun withAnExamplesoftSourceFullFundamentalsOpensTheWebPage() {
        server.market.data.getAsJsonObject("app").getAsJsonObject("config").addProperty("source", "examplesoft")
        launch(launcherIntent())
        // The source is changed on the server before the app starts. The test then waits until the
        // app has stored it in its StockTipsSharedPref preferences, and only then opens the card.
        assertTrue(idleUntil { context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE).getString("source", "") == "examplesoft" })
        val card = openFirstHotStock()
        card.findViewById<View>(R.id.tvFullFundamentals).performClick()
        val intent = shadowOf(card).nextStartedActivity
        assertEquals(WebViewDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(card.findViewById<TextView>(R.id.tvCName).text.toString(),
            (intent.getSerializableExtra("stocksDetailsData") as app.corporate.StockSearchItem).symbol)
    }

    @Test
    fun offlineFullFundamentalsOnlyToastsCheckConnection() {
        val card = openFirstHotStock()
        // The network is removed only after the card is open, so just the full-fundamentals tap
        // runs offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        card.findViewById<View>(R.id.tvFullFundamentals).performClick()
        assertEquals(context.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        // The toast is checked before idling, so it must appear during the click itself; idling
        // afterwards lets any posted work run before the test confirms that no activity was
        // started.
        assertNull(shadowOf(card).nextStartedActivity)
    }
}
