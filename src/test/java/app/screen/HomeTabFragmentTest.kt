/*
 * Robolectric tests that drive the home screen against a local StubApiServer and check the tiles,
 * movers lists, searches, toasts and started activities. Each test starts the server, points the
 * app at it through the api.base.url system property, launches the main activity and then waits
 * with idleUntil for what should appear. Expected values are recomputed from the server's own
 * market data by passing and movers, so the assertions follow whatever that data holds. The
 * helpers find views by their text, tap the nearest clickable ancestor, and build the next
 * activity from the intent that the last tap queued. Prefs.instance is reset before each test and
 * the property is cleared after it, which keeps the tests apart.
 */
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubApiServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class HomeTabFragmentTest {
    /**
     * The application context, used to reach the system services and the shared preferences the
     * tests inspect.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The tests read the stored source from this file and back-date lastLoadedTime in it to steer
     * the app's day-long cache of screener tiles.
     */
    private val prefs = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        // Drops the Prefs holder so that a value cached by an earlier test is not reused in this
        // one.
        Prefs.instance = null
        // Started with port 0; baseUrl then gives the address that was actually bound.
        server = StubApiServer.start(0)
        // Must be set before any launch, because the app builds its requests against this
        // property.
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        // Cleared before the server stops, so that no later test inherits the address of a dead
        // server.
        System.clearProperty("api.base.url")
        server.stop()
    }

    private fun name(c: JsonObject) = c.get("name").asString

    /** The companies that pass a screener, best first, as the server screens them. */
    private fun passing(screener: JsonObject): List<JsonObject> {
        // A screener is a metric, an operator and a limit. Only ">" keeps the companies above the
        // limit. Any other operator keeps those at or below it, because `above == (m > limit)` is
        // then true only when m > limit is false.
        val metric = screener.get("metric").asString
        val above = screener.get("op").asString == ">"
        val limit = screener.get("value").asDouble
        // With ">" the sort key is negated, so the largest values come first. For example, with
        // metrics 12, 15 and 8 and limit 10, the list is 15 and then 12. The `!!` throws if a
        // company lacks the metric.
        return server.market.companies().filter { above == server.market.metrics(it)[metric]!! > limit }
            .sortedBy { (if (above) -1 else 1) * server.market.metrics(it)[metric]!! }
    }

    /** The day's movers of a period (chart period label), best first, under the names the rows show. */
    private fun movers(label: String, gainers: Boolean): List<String> {
        // Looks up the day count of the chart period with this label. `first` throws if the server
        // lists no such label.
        val days = server.market.list("chartPeriods").first { it.get("Label").asString == label }.get("days").asInt
        // Gainers keep positive changes, largest first. Losers keep negative changes, most
        // negative first. A change of zero is in neither list. For example, changes of +3, -1, +5
        // and 0 give the gainers +5 then +3 and the losers -1. " Ltd" is stripped because the rows
        // show names without it.
        return server.market.companies().map { it to server.market.change(it, days) }
            .filter { if (gainers) it.second > 0 else it.second < 0 }
            .sortedBy { if (gainers) -it.second else it.second }
            .map { name(it.first).removeSuffix(" Ltd") }
    }

    /**
     * Depth-first search in child order for the first shown TextView whose trimmed text equals the
     * given text. Children of a hidden parent are never shown, so they never match.
     */
    private fun find(view: View, text: String): View? {
        if (view.isShown && view is TextView && view.text.toString().trim() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the row (or chip) that shows the text, as a finger on it would. */
    private fun tap(activity: Activity, text: String) {
        // The chips and the list come from two requests, so the chip may come after the rows.
        idleUntil { find(activity.window.decorView, text) != null }
        // The error lists every text on screen, so a failure shows what was there instead.
        var view = find(activity.window.decorView, text) ?: throw AssertionError("'$text' not in " + screenTexts(activity))
        // Climbs to the nearest ancestor that has a click listener, because a row's text is often
        // a child of the clickable view.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Runs the queued main-thread work, such as click handlers and activity starts, before the
        // caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sets up the activity the last tap started, with the intent it was started with. */
    private fun <T : Activity> opened(type: Class<T>): T {
        // nextStartedActivity removes the intent from the queue, so each call consumes one start.
        // A missing start gives null and fails the class-name check.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        // setup drives the activity through its create, start and resume steps, using the intent
        // that started it.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The cast fails if the frame holds any fragment other than the home tab.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.frame_layout) as HomeTabFragment

    private fun selectTab(main: MainActivity, position: Int) {
        // The tests use position 1 for the gainers and position 2 for the losers. `!!` fails on a
        // missing tab, and idling lets the selection listeners run.
        home(main).requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The names the shown rows of the movers list give. */
    private fun moverNames(main: MainActivity): List<String> {
        // Several pages can hold a list with this id, so only the one that is shown counts.
        fun shown(view: View): RecyclerView? {
            if (view.isShown && view.id == R.id.idRvNewsData) return view as RecyclerView
            if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i))?.let { return it }
            return null
        }
        // An empty result makes an idleUntil that waits for rows keep waiting.
        val list = shown(main.window.decorView) ?: return emptyList()
        // Reads only the attached child views, not the adapter's full count. That is why the tests
        // compare against a prefix of the expected list of the same length.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.idTvName)?.text?.toString() }
    }

    private fun openSearch(main: MainActivity) {
        // The activity this opens depends on the stored source: SearchStockNewActivity by default,
        // and SearchActivity once the config has set the other source.
        home(main).requireView().findViewById<View>(R.id.ivIcon).performClick()
    }

    @Test
    fun theScreenerTilesComeFromTheServerAndWithinADayFromTheCache() {
        val screeners = server.market.list("screeners")
        var main = launch(launcherIntent())
        assertTrue(idleUntil { name(screeners[0]) in screenTexts(main) })
        val texts = screenTexts(main)
        // On a tile, the text right after the screener's name is expected to be the number of
        // companies that pass it.
        assertEquals(passing(screeners[0]).size.toString(), texts[texts.indexOf(name(screeners[0])) + 1])

        // The server renames a screener: the next launch of the day keeps the cached tiles...
        val renamed = "Renamed " + name(screeners[0])
        // Changes the stub's data in place, so the next answer from the server carries the new
        // name.
        screeners[0].addProperty("name", renamed)
        main = launch(launcherIntent())
        // A bounded wait that ends false means the renamed tile never appeared, so the cached
        // tiles were used.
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
        // Keeps only the screen texts that are stock names, which checks that the rows appear in
        // the same best-first order as passing.
        assertEquals(stocks.map { name(it) }, texts.filter { t -> stocks.any { name(it) == t } })

        // Taps the second row, so the screener must pass at least two companies.
        tap(details, name(stocks[1]))
        // The stock opens only after a lookup request, so the test waits for the start. peek
        // leaves the intent queued for opened to consume.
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
        // The last company whose name contains "bank", in any case, so that the tapped row is not
        // simply the first one.
        val company = server.market.companies().last { name(it).contains("bank", true) }
        assertTrue(idleUntil { name(company) in screenTexts(search) })
        tap(search, name(company))

        val stock = opened(DetailsTabActivity::class.java)
        assertEquals(name(company), stock.findViewById<TextView>(R.id.tvCName).text.toString())
        // Opening the details also finishes the search screen.
        assertTrue(search.isFinishing)
    }

    @Test
    fun withALoopsystemSourceTheHomeSearchAsksScreenerInAndOpensItsWebPage() {
        // Changes the stub's config so that the first launch stores the other source. The second
        // launch then opens SearchActivity.
        server.market.data.getAsJsonObject("app").getAsJsonObject("config").addProperty("source", "loopsystem")
        launch(launcherIntent())
        assertTrue(idleUntil { prefs.getString("source", "") == "loopsystem" })
        val main = launch(launcherIntent())
        openSearch(main)
        val search = opened(SearchActivity::class.java)
        // Typed a letter at a time: each answer replaces the rows of the one before.
        val field = search.findViewById<SearchEditText>(R.id.idSearch)
        val rows = search.findViewById<RecyclerView>(R.id.idRvSearch)
        field.setText("b")
        assertTrue(idleUntil { rows.adapter!!.itemCount > 0 })
        field.setText("bank")
        val banks = server.market.companies().filter { name(it).contains("bank", true) }
        // After "bank" the count must equal the number of bank matches exactly, which shows that
        // the rows from "b" did not linger.
        assertTrue(idleUntil { rows.adapter!!.itemCount == banks.size })
        assertTrue(banks.all { name(it) in screenTexts(search) })
        tap(search, name(banks[0]))

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewDetailActivity::class.java.name, intent.component!!.className)
        // This route passes searchPass as true in the web page intent.
        assertTrue(intent.getBooleanExtra("searchPass", false))
        assertTrue(search.isFinishing)
    }

    @Test
    fun topGainersFollowThePeriodChipAndARowOpensTheStock() {
        val main = launch(launcherIntent())
        selectTab(main, 1)
        assertTrue(idleUntil { moverNames(main).isNotEmpty() })
        // Only the rows laid out on screen are compared, against the same number of leading
        // expected names.
        assertEquals(movers("1 Day", true).take(moverNames(main).size), moverNames(main))

        tap(main, "1 Month")
        val expected = movers("1 Month", true)
        // The old rows stay until the answer for the new chip arrives, so the test waits for the
        // expected leader before comparing.
        assertTrue(idleUntil { moverNames(main).firstOrNull() == expected[0] })
        assertEquals(expected.take(moverNames(main).size), moverNames(main))

        tap(main, expected[0])
        val stock = opened(DetailsTabActivity::class.java)
        // startsWith, because the details show the full name while movers strip " Ltd".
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

    /**
     * With no active network info, the app treats the device as offline.
     */
    private fun offline() = shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * The same shown-first search as moverNames, but for any view id.
     */
    private fun shownView(activity: Activity, id: Int): View? {
        fun walk(view: View): View? {
            if (view.isShown && view.id == id) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        return walk(activity.window.decorView)
    }

    @Test
    fun offlineHomeHidesTheTilesAndTheGainersToastCheckConnection() {
        offline()
        val main = launch(launcherIntent())
        // Checked right after launch, with no wait: offline, the tiles list is gone at once.
        assertEquals(View.GONE, main.findViewById<View>(R.id.rvStockList).visibility)
        selectTab(main, 1)
        assertEquals(context.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
        // A bounded wait that ends false shows that no movers rows arrive.
        assertFalse(idleUntil(1000) { moverNames(main).isNotEmpty() })
    }

    @Test
    fun aRefusedConnectionShowsTheServerErrorViewInsteadOfTheTiles() {
        // Binds a free port and releases it at once, so connecting to it is refused.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        val main = launch(launcherIntent())
        assertTrue(idleUntil { main.findViewById<View>(R.id.serverErrorView).isShown })
    }

    @Test
    fun aServerThatNeverAnswersShowsTheServerErrorViewOnTheGainers() {
        // The socket stays bound inside use but never accepts, so the connection stalls with no
        // answer. The long wait covers the app's own timeout.
        ServerSocket(0).use { silent ->
            System.setProperty("api.base.url", "http://127.0.0.1:" + silent.localPort + "/")
            val main = launch(launcherIntent())
            selectTab(main, 1)
            assertTrue(idleUntil(25_000) { shownView(main, R.id.serverErrorView) != null })
            assertTrue(moverNames(main).isEmpty())
        }
    }

    @Test
    fun aScreenerNoCompanyPassesToastsNoDataFound() {
        val screener = server.market.list("screeners")[0]
        val main = launch(launcherIntent())
        assertTrue(idleUntil { name(screener) in screenTexts(main) })
        // Raises the limit after the tiles have loaded. The check on passing also confirms that
        // this screener compares with ">", because another operator would let everything pass.
        screener.addProperty("value", 1e12)
        assertTrue(passing(screener).isEmpty())
        tap(main, name(screener))
        val details = opened(ScreenerDetailsActivity::class.java)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "No data found" })
        assertEquals(0, details.findViewById<RecyclerView>(R.id.idRvScreen).adapter!!.itemCount)
    }

    @Test
    fun aScreenerTheServerRefusesShowsTheServerErrorViewAndClosesTheDialog() {
        val screener = server.market.list("screeners")[0]
        val main = launch(launcherIntent())
        assertTrue(idleUntil { name(screener) in screenTexts(main) })
        // Stopping the server only now means the tiles have loaded and only the screener's own
        // request fails.
        server.stop()
        tap(main, name(screener))
        val details = opened(ScreenerDetailsActivity::class.java)
        assertTrue(idleUntil { details.findViewById<View>(R.id.serverErrorView).isShown })
        // Any progress dialog shown for the request must be closed again.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }

    @Test
    fun whenTheStockLookUpFailsAScreenerRowOpensTheWebPageInstead() {
        val screener = server.market.list("screeners")[0]
        val main = launch(launcherIntent())
        assertTrue(idleUntil { name(screener) in screenTexts(main) })
        tap(main, name(screener))
        val details = opened(ScreenerDetailsActivity::class.java)
        val stock = passing(screener)[0]
        assertTrue(idleUntil { name(stock) in screenTexts(details) })
        // The list is already shown, so only the stock lookup behind the tap fails.
        server.stop()
        tap(details, name(stock))
        assertTrue(idleUntil { shadowOf(details).peekNextStartedActivity() != null })
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(WebViewDetailActivity::class.java.name, intent.component!!.className)
        // The default of true makes a missing extra fail too, so the intent must carry searchPass
        // as false.
        assertFalse(intent.getBooleanExtra("searchPass", true))
    }

    @Test
    fun aTermNoCompanyMatchesShowsTheNoDataView() {
        val main = launch(launcherIntent())
        openSearch(main)
        val search = opened(SearchStockNewActivity::class.java)
        // A term that no company name matches.
        search.findViewById<SearchEditText>(R.id.idSearch).setText("zzqx")
        assertTrue(idleUntil { search.findViewById<View>(R.id.idNoDataExist).isShown })
        assertFalse(search.findViewById<View>(R.id.idRvSearch).isShown)
    }

    @Test
    fun clearingTheScreenerInSearchFieldEmptiesTheListWithNoDataFound() {
        server.market.data.getAsJsonObject("app").getAsJsonObject("config").addProperty("source", "loopsystem")
        launch(launcherIntent())
        assertTrue(idleUntil { prefs.getString("source", "") == "loopsystem" })
        openSearch(launch(launcherIntent()))
        val search = opened(SearchActivity::class.java)
        val field = search.findViewById<SearchEditText>(R.id.idSearch)
        field.setText("bank")
        assertTrue(idleUntil { search.findViewById<RecyclerView>(R.id.idRvSearch).adapter!!.itemCount > 0 })
        field.setText("")
        // Emptying the field toasts and clears the adapter, instead of keeping the last rows.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "No data found" })
        assertEquals(0, search.findViewById<RecyclerView>(R.id.idRvSearch).adapter!!.itemCount)
    }

    /** Scrolls the list to its end until no more rows come; then once more, and no page is asked for. */
    private fun scrollToTheEnd(list: RecyclerView): Int {
        // Scrolls to the last row so the list asks for its next page, then waits up to the bound
        // for the count to change. An unchanged count ends the loop and returns that count.
        while (true) {
            val count = list.adapter!!.itemCount
            list.scrollToPosition(count - 1)
            shadowOf(Looper.getMainLooper()).idle()
            if (!idleUntil(3000) { list.adapter!!.itemCount != count }) return count
        }
    }

    @Test
    fun searchResultsPageOnToTheLastPageAndStopThere() {
        val main = launch(launcherIntent())
        openSearch(main)
        val search = opened(SearchStockNewActivity::class.java)
        val list = search.findViewById<RecyclerView>(R.id.idRvSearch)
        // A term with a single short page first: its last page must not stop the next term's paging.
        search.findViewById<SearchEditText>(R.id.idSearch).setText("bank")
        assertTrue(idleUntil { list.adapter?.itemCount == server.market.companies().count { name(it).contains("bank", true) } })
        search.findViewById<SearchEditText>(R.id.idSearch).setText("a")
        // The matches are names containing "a" or symbols starting with "A".
        val matches = server.market.companies().filter { name(it).contains("a", true) || it.get("symbol").asString.startsWith("A") }
        // Between 11 and 19 matches make a full first page of ten and a short second page. For
        // example, 14 matches give ten rows and then four.
        assertTrue(matches.size in 11..19)
        // The first page must be in before scrolling starts, so that the loop does not end on an
        // empty list.
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) >= 10 })
        assertEquals(matches.size, scrollToTheEnd(list))
        // The second page was the last: scrolling on at the end asks for no third.
        assertEquals(2, search.pageNumber)
    }
}
