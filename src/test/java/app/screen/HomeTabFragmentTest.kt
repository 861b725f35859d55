package app.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.dalrotra.stockscreener.launch
import com.dalrotra.stockscreener.launcherIntent
import com.dalrotra.stockscreener.screenTexts
import com.dalrotra.stockscreener.utils.SearchEditText
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.dalrotra.stockscreener.view.activity.ScreenerDetailsActivity
import com.dalrotra.stockscreener.view.activity.SearchActivity
import com.dalrotra.stockscreener.view.activity.SearchStockNewActivity
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import com.google.android.material.tabs.TabLayout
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
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class HomeTabFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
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

    private fun name(c: JsonObject) = c.get("name").asString

    /** The companies that pass a screener, best first, as the server screens them. */
    private fun passing(screener: JsonObject): List<JsonObject> {
        val metric = screener.get("metric").asString
        val above = screener.get("op").asString == ">"
        val limit = screener.get("value").asDouble
        return server.market.companies().filter { above == server.market.metrics(it)[metric]!! > limit }
            .sortedBy { (if (above) -1 else 1) * server.market.metrics(it)[metric]!! }
    }

    /** The day's movers of a period (chart period label), best first, under the names the rows show. */
    private fun movers(label: String, gainers: Boolean): List<String> {
        val days = server.market.list("chartPeriods").first { it.get("Label").asString == label }.get("days").asInt
        return server.market.companies().map { it to server.market.change(it, days) }
            .filter { if (gainers) it.second > 0 else it.second < 0 }
            .sortedBy { if (gainers) -it.second else it.second }
            .map { name(it.first).removeSuffix(" Ltd") }
    }

    private fun find(view: View, text: String): View? {
        if (view.isShown && view is TextView && view.text.toString().trim() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row (or chip) that shows the text, as a finger on it would. */
    private fun tap(activity: Activity, text: String) {
        var view = find(activity.window.decorView, text) ?: throw AssertionError("'$text' not in " + screenTexts(activity))
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sets up the activity the last tap started, with the intent it was started with. */
    private fun <T : Activity> opened(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun home(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.frame_layout) as HomeTabFragment

    private fun selectTab(main: MainActivity, position: Int) {
        home(main).requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The names the shown rows of the movers list give. */
    private fun moverNames(main: MainActivity): List<String> {
        fun shown(view: View): RecyclerView? {
            if (view.isShown && view.id == R.id.idRvNewsData) return view as RecyclerView
            if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i))?.let { return it }
            return null
        }
        val list = shown(main.window.decorView) ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.idTvName)?.text?.toString() }
    }

    private fun openSearch(main: MainActivity) {
        home(main).requireView().findViewById<View>(R.id.ivIcon).performClick()
    }

    @Test
    fun theScreenerTilesComeFromTheServerAndWithinADayFromTheCache() {
        val screeners = server.market.list("screeners")
        var main = launch(launcherIntent())
        assertTrue(idleUntil { name(screeners[0]) in screenTexts(main) })
        val texts = screenTexts(main)
        assertEquals(passing(screeners[0]).size.toString(), texts[texts.indexOf(name(screeners[0])) + 1])

        // The server renames a screener: the next launch of the day keeps the cached tiles...
        val renamed = "Renamed " + name(screeners[0])
        screeners[0].addProperty("name", renamed)
        main = launch(launcherIntent())
        assertFalse(idleUntil(2000) { renamed in screenTexts(main) })
        assertTrue(name(screeners[1]) in screenTexts(main))

        // ...and a launch a day later asks the server again.
        prefs.edit().putLong("lastLoadedTime", System.currentTimeMillis() - 25 * 3600_000L).commit()
        main = launch(launcherIntent())
        assertTrue(idleUntil { renamed in screenTexts(main) })
    }

    @Test
    fun aScreenerTileListsItsStocksAndARowOpensThatStocksDetails() {
        val screener = server.market.list("screeners")[0]
        val main = launch(launcherIntent())
        assertTrue(idleUntil { name(screener) in screenTexts(main) })
        tap(main, name(screener))

        val details = opened(ScreenerDetailsActivity::class.java)
        val stocks = passing(screener)
        assertTrue(idleUntil { name(stocks[0]) in screenTexts(details) })
        val texts = screenTexts(details)
        assertTrue(name(screener) in texts)
        assertEquals(stocks.map { name(it) }, texts.filter { t -> stocks.any { name(it) == t } })

        tap(details, name(stocks[1]))
        assertTrue(idleUntil { shadowOf(details).peekNextStartedActivity() != null })
        val stock = opened(DetailsTabActivity::class.java)
        assertEquals(name(stocks[1]), stock.findViewById<TextView>(R.id.tvCName).text.toString())
    }

    @Test
    fun theHomeSearchOpensTheDetailsOfTheTappedCompany() {
        val main = launch(launcherIntent())
        openSearch(main)
        val search = opened(SearchStockNewActivity::class.java)
        search.findViewById<SearchEditText>(R.id.idSearch).setText("bank")
        val company = server.market.companies().last { name(it).contains("bank", true) }
        assertTrue(idleUntil { name(company) in screenTexts(search) })
        tap(search, name(company))

        val stock = opened(DetailsTabActivity::class.java)
        assertEquals(name(company), stock.findViewById<TextView>(R.id.tvCName).text.toString())
        assertTrue(search.isFinishing)
    }

    @Test
    fun withALoopsystemSourceTheHomeSearchAsksScreenerInAndOpensItsWebPage() {
        server.market.data.getAsJsonObject("app").getAsJsonObject("config").addProperty("source", "loopsystem")
        launch(launcherIntent())
        assertTrue(idleUntil { prefs.getString("source", "") == "loopsystem" })
        val main = launch(launcherIntent())
        openSearch(main)
        val search = opened(SearchActivity::class.java)
        search.findViewById<SearchEditText>(R.id.idSearch).setText("bank")
        val banks = server.market.companies().filter { name(it).contains("bank", true) }
        assertTrue(idleUntil { banks.all { name(it) in screenTexts(search) } })
        tap(search, name(banks[0]))

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewDetailActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("searchPass", false))
        assertTrue(search.isFinishing)
    }

    @Test
    fun topGainersFollowThePeriodChipAndARowOpensTheStock() {
        val main = launch(launcherIntent())
        selectTab(main, 1)
        assertTrue(idleUntil { moverNames(main).isNotEmpty() })
        assertEquals(movers("1 Day", true).take(moverNames(main).size), moverNames(main))

        tap(main, "1 Month")
        val expected = movers("1 Month", true)
        assertTrue(idleUntil { moverNames(main).firstOrNull() == expected[0] })
        assertEquals(expected.take(moverNames(main).size), moverNames(main))

        tap(main, expected[0])
        val stock = opened(DetailsTabActivity::class.java)
        assertTrue(stock.findViewById<TextView>(R.id.tvCName).text.startsWith(expected[0]))
    }

    @Test
    fun topLosersFollowThePeriodChipAndARowOpensTheStock() {
        val main = launch(launcherIntent())
        selectTab(main, 2)
        assertTrue(idleUntil { moverNames(main).isNotEmpty() })
        assertEquals(movers("1 Day", false).take(moverNames(main).size), moverNames(main))

        tap(main, "1 Year")
        val expected = movers("1 Year", false)
        assertTrue(idleUntil { moverNames(main).firstOrNull() == expected[0] })
        assertEquals(expected.take(moverNames(main).size), moverNames(main))

        tap(main, expected[0])
        val stock = opened(DetailsTabActivity::class.java)
        assertTrue(stock.findViewById<TextView>(R.id.tvCName).text.startsWith(expected[0]))
    }
}
