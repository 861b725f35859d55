/*
 * Robolectric tests of the FII/DII tab against four servers: the stub API, a silent socket, a
 * closed port and a server that answers an empty list. The stub tests open the tab from the bottom
 * navigation, pick the daily or provisional page, and wait until the screen's texts hold the
 * expected date or period. They then compare the number shown after each label with sums built
 * from the stub's days and flows. The other tests check that offline use shows a toast and sends
 * nothing, and which of the no-data and server-error views each failure brings up.
 */
package app.screen

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.dalrotra.stockscreener.launch
import com.dalrotra.stockscreener.launcherIntent
import com.dalrotra.stockscreener.screenTexts
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.shadows.ShadowToast
import stubserver.StubApiServer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FiiDiiFragment2Test {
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

    private fun openFiiDii(tab: Int): MainActivity {
        val main = launch(launcherIntent())
        main.binding.navigationView.findViewById<View>(R.id.menu_fii_dii)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tests pass 0 for the daily page and 1 for the provisional page.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** The shown view with the id (the pager may keep another page's view with the same id). */
    private fun MainActivity.shown(id: Int): View? {
        fun walk(view: View): View? {
            if (!view.isShown) return null
            if (view.id == id) return view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        return walk(window.decorView)
    }

    /**
     * Reaches the provisional page's views through its fragment, so they can be found even while
     * hidden.
     */
    private fun MainActivity.provisional(id: Int): View =
        supportFragmentManager.fragments.filterIsInstance<FiiDiiFragment>().single().requireView().findViewById(id)

    /**
     * Keeps only digits, dots and minus signs, so "-1,234.50 Cr" becomes -1234.5. Text with none
     * of these left gives null.
     */
    private fun number(text: String) = text.replace(Regex("[^0-9.\\-]"), "").toDoubleOrNull()

    /** The net flow of FII (0) or DII (1) over the latest trading days that fall in the same period. */
    private fun netFlow(investor: Int, samePeriod: (LocalDate, LocalDate) -> Boolean): Double {
        val days = server.market.days
        // days[0] is the latest day, and takeWhile stops at the first day outside its period, so
        // days must run newest first. Each day adds purchase minus sales: 500 bought and 300 sold
        // adds 200.
        return days.takeWhile { samePeriod(it, days[0]) }.sumOf { server.market.flows(it, investor).let { f -> f[0] - f[1] } }
    }

    @Test
    fun theDailyTabShowsTheLatestDaysIndexClosesAndFiiDiiNetFlows() {
        val main = openFiiDii(0)
        val day = server.market.days[0]
        val date = day.format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.ENGLISH))
        // The date heads the day's block, so waiting for it means the answer has arrived.
        assertTrue(idleUntil { date in screenTexts(main) })
        // Cuts the texts at the date so labels that appear before it are not matched.
        val texts = screenTexts(main).let { it.subList(it.indexOf(date), it.size) }
        // Reads the text right after a label, where its row shows the value.
        fun after(label: String) = number(texts[texts.indexOf(label) + 1])!!
        for (index in server.market.list("indices")) {
            assertEquals(server.market.index(index, 0), after(index.get("symbol").asString), 0.01)
        }
        assertEquals(netFlow(0) { d, _ -> d == day }, after("FII/FPI"), 0.01)
        assertEquals(netFlow(1) { d, _ -> d == day }, after("DII"), 0.01)

        // Tapping FII/FPI opens its gross purchase and sales.
        var row: View = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "FII/FPI", View.FIND_VIEWS_WITH_TEXT) }.first()
        // The label's own view may not be clickable, so this climbs its parents to the row that
        // takes the tap.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // flows gives purchase at index 0 and sales at index 1 for that day and investor.
        val (bought, sold) = server.market.flows(day, 0).let { it[0] to it[1] }
        assertTrue(idleUntil {
            val now = screenTexts(main)
            now.indexOf("Gross Purchase").let { it >= 0 && Math.abs(number(now[it + 1])!! - bought) < 0.01 } &&
                now.indexOf("Gross Sales").let { it >= 0 && Math.abs(number(now[it + 1])!! - sold) < 0.01 }
        })
    }

    @Test
    fun theProvisionalTabShowsFiiOrDiiNetFlowsPerDayMonthAndYear() {
        val main = openFiiDii(1)
        val day = server.market.days[0]
        // The first row: the period, then its net flow.
        fun firstRowShows(period: String, net: Double) = idleUntil {
            val texts = screenTexts(main)
            val at = texts.indexOf(period)
            at >= 0 && Math.abs(number(texts[at + 1])!! - net) < 0.01
        }
        assertTrue(firstRowShows(day.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)), netFlow(0) { d, _ -> d == day }))
        // Switches to DII while keeping the daily period, so the same date is expected with DII's
        // net flow.
        main.shown(R.id.tvDii)!!.performClick()
        assertTrue(firstRowShows(day.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)), netFlow(1) { d, _ -> d == day }))
        val month = YearMonth.from(day).format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH))
        // Monthly with DII still chosen, so the net covers every listed day in the latest day's
        // month.
        main.shown(R.id.tvMonthly)!!.performClick()
        assertTrue(firstRowShows(month, netFlow(1) { d, today -> YearMonth.from(d) == YearMonth.from(today) }))
        main.shown(R.id.tvFii)!!.performClick()
        assertTrue(firstRowShows(month, netFlow(0) { d, today -> YearMonth.from(d) == YearMonth.from(today) }))
        // Yearly sums every listed day in the latest day's year.
        main.shown(R.id.tvYearly)!!.performClick()
        assertTrue(firstRowShows(day.year.toString(), netFlow(0) { d, today -> d.year == today.year }))
    }

    /**
     * Sets the active network to none, as if the device were offline.
     */
    private fun goOffline() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun offlineBothPagesToastCheckConnectionAndAskTheServerNothing() {
        val main = launch(launcherIntent())
        // Any request that did go out would be recorded by the silent server, which lets the last
        // assertion prove none did.
        SilentServer().use { silent ->
            System.setProperty("api.base.url", silent.url)
            goOffline()
            main.binding.navigationView.findViewById<View>(R.id.menu_fii_dii)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(main.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
            // Resetting means the next assertion must see a new toast, not the first one again.
            ShadowToast.reset()
            main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(main.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
            // Matches on each request's first line, which holds the method and path.
            assertTrue(silent.requests().none { "FIIDashBoardAPI" in it })
        }
    }

    @Test
    fun provisionalFlowsFromAServerThatIsDownShowTheNoDataView() {
        val main = launch(launcherIntent())
        // Changed after launch, so startup used the stub and the tab's requests go to the closed
        // port.
        System.setProperty("api.base.url", closedPortUrl())
        main.binding.navigationView.findViewById<View>(R.id.menu_fii_dii)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(idleUntil { main.provisional(R.id.idNoDataExist).isShown })
        assertFalse(main.provisional(R.id.serverErrorView).isShown)
    }

    @Test
    fun provisionalFlowsFromAServerThatNeverAnswersShowTheServerErrorView() {
        val main = launch(launcherIntent())
        SilentServer().use { silent ->
            System.setProperty("api.base.url", silent.url)
            main.binding.navigationView.findViewById<View>(R.id.menu_fii_dii)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            // OkHttp gives up reading after 10 s.
            assertTrue(idleUntil(20_000) { main.provisional(R.id.serverErrorView).isShown })
            assertFalse(main.provisional(R.id.idNoDataExist).isShown)
        }
    }

    @Test
    fun anEmptyAnswerForProvisionalFlowsShowsTheNoDataView() {
        val main = launch(launcherIntent())
        val empty = emptyAnswerServer()
        try {
            System.setProperty("api.base.url", "http://127.0.0.1:${empty.address.port}/")
            main.binding.navigationView.findViewById<View>(R.id.menu_fii_dii)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            assertTrue(idleUntil { main.provisional(R.id.idNoDataExist).isShown })
        } finally {
            empty.stop(0)
        }
    }
}

/** A port that takes connections and never answers; requests() gives the first line of each request it was sent. */
class SilentServer : AutoCloseable {
    /**
     * The backlog of 50 lets connections queue without being accepted, so the client connects and
     * then waits for an answer that never comes.
     */
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val url = "http://127.0.0.1:${socket.localPort}/"

    fun requests(): List<String> {
        val lines = ArrayList<String>()
        // Accepts queued connections until none arrives for 300 ms, then returns what it read.
        socket.soTimeout = 300
        while (true) {
            try {
                // readLine gives the request line, such as GET /path HTTP/1.1. A connection closed
                // without data adds an empty string.
                socket.accept().use { lines += it.getInputStream().bufferedReader().readLine() ?: "" }
            } catch (e: SocketTimeoutException) {
                return lines
            }
        }
    }

    override fun close() = socket.close()
}

/** The URL of a port nothing listens on: connections are refused. */
fun closedPortUrl() = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { "http://127.0.0.1:${it.localPort}/" }

/** A server that answers every request with an empty JSON list. */
fun emptyAnswerServer(): com.sun.net.httpserver.HttpServer =
    com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // The content length of 2 matches the two bytes of [], so the client reads a complete,
        // empty list.
        createContext("/") { ex -> ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("[]".toByteArray()) } }
        start()
    }
