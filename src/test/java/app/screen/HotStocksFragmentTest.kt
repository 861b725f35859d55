/*
 * Robolectric tests for the hot stocks screen. It is opened from the navigation menu and reloads
 * its list when the sector or type spinner changes. Each test starts its own stub server and
 * points the app at it through "api.base.url". The expected top symbol and row count are computed
 * from the server's market data: highest score by default, largest one-day change for "Technical",
 * and the fno flag for "FnO". Separate tests cover the offline case and a refused connection.
 */
package app.screen

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.dalrotra.stockscreener.launch
import com.dalrotra.stockscreener.launcherIntent
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import app.corporate.StockSearchItem
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubApiServer
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HotStocksFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        // Drops whatever instance an earlier test left in this static field, so preferences do not
        // carry between tests.
        Prefs.instance = null
        server = StubApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        // The property is cleared before the server stops, so an address set by one test never
        // reaches the next.
        System.clearProperty("api.base.url")
        server.stop()
    }

    private fun openHotStocks(): View {
        val main: MainActivity = launch(launcherIntent())
        // After the menu click, the looper is idled so the fragment transaction completes. The
        // cast fails if any other fragment fills the frame.
        main.binding.navigationView.findViewById<View>(R.id.menu_hotStocks).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return (main.supportFragmentManager.findFragmentById(R.id.frame_layout) as HotStocksFragment).requireView()
    }

    /**
     * This is the adapter's full count, not only the rows on screen.
     */
    private fun rows(screen: View) = screen.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount

    private fun firstSymbol(screen: View): String? =
        screen.findViewById<RecyclerView>(R.id.recycler).getChildAt(0)?.findViewById<TextView>(R.id.tvStockName)?.text?.toString()

    private fun choose(screen: View, spinner: Int, label: String) {
        val view = screen.findViewById<Spinner>(spinner)
        // `first` throws if the spinner offers no such label. Idling after `setSelection` lets the
        // selection listener run and send its request.
        val position = (0 until view.adapter.count).first { view.adapter.getItem(it) == label }
        view.setSelection(position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun symbol(c: JsonObject) = c.get("symbol").asString

    @Test
    fun theHotStocksFollowTheSectorAndTypeSpinners() {
        val market = server.market
        val screen = openHotStocks()
        // With no filter chosen, the list is expected to be ordered by score, highest first.
        val best = market.companies().maxByOrNull { market.metrics(it)["score"]!! }!!
        assertTrue(idleUntil { firstSymbol(screen) == symbol(best) })
        assertEquals(market.companies().size, rows(screen))
        // The "Please wait" dialog goes once the rows are in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        // The sector with the most companies is chosen, so the filtered count can be told apart
        // from the full list.
        val sector = market.list("sectors").maxByOrNull { s -> market.companies().count { it.get("sector") == s.get("id") } }!!
        val inSector = market.companies().filter { it.get("sector") == sector.get("id") }
        choose(screen, R.id.spnSector, sector.get("name").asString)
        assertTrue(idleUntil { rows(screen) == inSector.size })
        assertEquals(symbol(inSector.maxByOrNull { market.metrics(it)["score"]!! }!!), firstSymbol(screen))

        choose(screen, R.id.spnType, "Technical")
        val topMover = inSector.maxByOrNull { market.change(it, 1) }!!
        assertTrue(idleUntil { firstSymbol(screen) == symbol(topMover) })
        // "Technical" keeps the sector filter: the same rows come back, reordered by one-day
        // change.
        assertEquals(inSector.size, rows(screen))
    }

    @Test
    fun aTechnicalHotStockWithoutFundamentalsOpensItsWebPage() {
        val market = server.market
        val screen = openHotStocks()
        assertTrue(idleUntil { rows(screen) > 0 })
        choose(screen, R.id.spnType, "Technical")
        val topMover = market.companies().maxByOrNull { market.change(it, 1) }!!
        assertTrue(idleUntil { firstSymbol(screen) == symbol(topMover) })
        // The click goes to the card inside the first row, which is where its listener sits.
        screen.findViewById<RecyclerView>(R.id.recycler).getChildAt(0).findViewById<View>(R.id.cvStocks).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(symbol(topMover), (intent.getSerializableExtra("stocksDetailsData") as StockSearchItem).symbol)
        // The default is true, so a missing extra would also fail this check.
        assertFalse(intent.getBooleanExtra("searchPass", true))
    }

    @Test
    fun aSectorWithoutFnoStocksToastsNoDataFound() {
        val market = server.market
        val screen = openHotStocks()
        assertTrue(idleUntil { rows(screen) > 0 })
        // `first` throws if every sector has at least one FnO company.
        val sector = market.list("sectors").first { s ->
            market.companies().none { it.get("sector") == s.get("id") && it.get("fno").asBoolean }
        }
        choose(screen, R.id.spnSector, sector.get("name").asString)
        // The test waits for the sector filter to apply first, so the toast can only come from the
        // "FnO" choice.
        assertTrue(idleUntil { rows(screen) < market.companies().size })
        choose(screen, R.id.spnType, "FnO")
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "No data found" })
    }

    @Test
    fun offlineTheHotStocksTabOnlyToastsCheckConnection() {
        // Clearing the active network makes the app see no connection.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screen = openHotStocks()
        assertEquals(context.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
        assertFalse(idleUntil(1000) { rows(screen) > 0 })
        // Offline, the spinners stay hidden as well as the rows.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.spnSector).visibility)
    }

    @Test
    fun aServerThatRefusesConnectionsShowsTheServerErrorView() {
        // The socket binds a free port and closes straight away, so connections there are refused.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        val screen = openHotStocks()
        assertTrue(idleUntil { screen.findViewById<View>(R.id.serverErrorView).isShown })
        assertEquals(0, rows(screen))
        // The failure closes the progress dialog, so the screen is not left blocked.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }
}
