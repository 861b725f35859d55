/*
 * Robolectric tests for the business news screen and its tabs: news, upcoming and released
 * results, bulk and block deals, and insider trades. open walks down the tab levels, and page
 * finds the visible fragment among nested child fragments. scrollThrough drives a list to its end
 * the way a user does, collecting every text shown. Expected values are computed from the
 * StubApiServer's market data rather than fixed. Failure cases point api.base.url at a closed port
 * or a SilentServer, or remove the active network, before a tab asks for data.
 */
package app.screen

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.corporate.SecurityInfo2
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.dalrotra.stockscreener.launch
import com.dalrotra.stockscreener.launcherIntent
import com.dalrotra.stockscreener.screenTexts
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity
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
import stubserver.Market
import stubserver.StubApiServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NewsDashFragmentTest {
    private lateinit var server: StubApiServer
    /**
     * Set by open or by a test's own launch. page, shownOn and the tab clicks all read from it.
     */
    private lateinit var main: MainActivity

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

    /** Business news, then the tab at each level (News/Results/Deals/Insiders, then Upcoming/Released or Bulk/Block). */
    private fun open(vararg tabs: Int) {
        main = launch(launcherIntent())
        main.binding.navigationView.findViewById<View>(R.id.menu_businessNews)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        for (tab in tabs) {
            (shownViews(main.window.decorView).last { it is TabLayout } as TabLayout).getTabAt(tab)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Depth-first and pre-order. Any subtree whose root is not shown is dropped whole.
     */
    private fun shownViews(view: View): List<View> =
        if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shownViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Trimmed, non-empty texts of the shown TextViews under view.
     */
    private fun texts(view: View) = shownViews(view).mapNotNull { (it as? TextView)?.text?.toString()?.trim() }.filter { it.isNotEmpty() }

    /**
     * Flattens the fragment tree through each child fragment manager, because tab pages live
     * inside other fragments.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The pager can keep pages created off screen, so only the fragment whose view is shown
     * counts.
     */
    private inline fun <reified T : Fragment> page(): T =
        fragments(main.supportFragmentManager).filterIsInstance<T>().first { it.view?.isShown == true }

    /**
     * The first shown RecyclerView in the fragment's view.
     */
    private fun list(fragment: Fragment) = shownViews(fragment.requireView()).first { it is RecyclerView } as RecyclerView

    /**
     * Scrolls the list row by row to its end, as a user does, so its pages load; then scrolls once more at the
     * end and checks that no further page is asked for. The texts the list showed.
     */
    private fun scrollThrough(list: RecyclerView, pageOf: () -> Int): Set<String> {
        // seen gathers texts both before and after each scroll, so rows bound only briefly are
        // still recorded.
        val seen = HashSet<String>()
        var row = 0
        while (true) {
            val count = list.adapter!!.itemCount
            // The loop moves one row per pass. When row reaches the item count, it waits up to 3 s
            // for more rows and stops if none come. For example, with a first page of 10, row 10
            // waits; if a page of 10 more arrives, the count is 20 and scrolling goes on.
            if (row >= count && !idleUntil(3000) { list.adapter!!.itemCount > count }) break
            seen += texts(list)
            // minOf keeps the target inside the list once row has passed the last item.
            list.scrollToPosition(minOf(row++, list.adapter!!.itemCount - 1))
            shadowOf(Looper.getMainLooper()).idle()
            seen += texts(list)
        }
        // The page number and row count once loading has stopped.
        val (lastPage, count) = pageOf() to list.adapter!!.itemCount
        // Scrolling to the top and back to the end gives a fresh end-of-list scroll. The condition
        // that never holds simply lets the looper run for one second.
        list.scrollToPosition(0); shadowOf(Looper.getMainLooper()).idle()
        list.scrollToPosition(count - 1)
        idleUntil(1000) { false }
        // An unchanged page and count show that the list asks for nothing more once it is at its
        // end.
        assertEquals(lastPage, pageOf())
        assertEquals(count, list.adapter!!.itemCount)
        return seen
    }

    private fun openedSecurity(): SecurityInfo2 {
        // Tapping a row starts DetailsTabActivity. The tapped security travels as a SecurityInfo2
        // under "stocksDetailsData".
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DetailsTabActivity::class.java.name, started.component!!.className)
        return started.getSerializableExtra("stocksDetailsData") as SecurityInfo2
    }

    /**
     * dealLine: for example, a Buy of 500 gives "Bought 500", and a sell gives "Sold 500".
     */
    private fun dealLine(deal: com.google.gson.JsonObject) =
        (if (deal.get("side").asString == "Buy") "Bought " else "Sold ") + deal.get("quantity").asString

    @Test
    fun theNewsTabListsTheServersNewsPageByPageAndATapOpensTheLinkedStock() {
        open()
        val news = page<NewsFragment>()
        assertTrue(idleUntil { (list(news).adapter?.itemCount ?: 0) > 0 })
        val first = list(news).getChildAt(0)
        // The server news item is found by the first row's description. Its first listed company
        // is the stock the tap must open.
        val item = server.market.list("news").first { it.get("description").asString in texts(first) }
        val company = server.market.company(item.getAsJsonArray("companies")[0].asString)
        first.findViewById<View>(R.id.cvBusinessNews).performClick()
        openedSecurity().let {
            assertEquals(company.get("name").asString, it.name)
            assertEquals(company.get("id").asString, it.securityID)
        }

        val seen = scrollThrough(list(news)) { news.currentPage }
        for (each in server.market.list("news")) assertTrue(each.get("description").asString in seen)
    }

    @Test
    fun theUpcomingResultsTabListsEveryCompanysNextResultsPageByPage() {
        open(1)
        val upcoming = page<ResultUpcomingFragment>()
        assertTrue(idleUntil { (list(upcoming).adapter?.itemCount ?: 0) > 0 })
        val seen = scrollThrough(list(upcoming)) { upcoming.currentPage }
        for (company in server.market.companies()) assertTrue(company.get("name").asString in seen)
    }

    @Test
    fun theReleasedResultsTabShowsYoyThenQoqGrowthAndATapOpensTheStock() {
        // The toggles take their labels from the server (the layout's own say YoY and QoQ).
        val kinds = server.market.list("growthComparison").onEach { it.addProperty("Label", it.get("Label").asString + " growth") }
        open(1, 1)
        val released = page<ReleasedFragment>()
        assertTrue(idleUntil {
            listOf(R.id.idTvYoy, R.id.idTvHoH).map { main.findViewById<TextView>(it).text.toString() } == kinds.map { it.get("Label").asString }
        })
        fun firstRow() = list(released).getChildAt(0)
        // The first row's sales growth against the quarter a year (4) or one (1) quarter before.
        fun salesGrowthShown(quartersBack: Int) = idleUntil {
            val row = firstRow() ?: return@idleUntil false
            // The row's company is the one whose name appears among the row's texts. The check
            // returns false until such a row is bound.
            val company = server.market.companies().firstOrNull { it.get("name").asString in texts(row) } ?: return@idleUntil false
            val q = server.market.latestQuarter(company)
            val cons = server.market.preferConsolidated(company)
            // Growth is measured against the quarter quartersBack earlier, with the company's
            // preferred consolidated or standalone figures. For example, sales of 120 against 100
            // give (1.2 − 1) × 100 = 20.
            val growth = (server.market.quarter(company, q, cons).sales / server.market.quarter(company, q - quartersBack, cons).sales - 1) * 100
            // Keeps only digits, dots and minus signs, so "20.00 %" becomes "20.00".
            val shown = row.findViewById<TextView>(R.id.idTvSaleValue).text.toString().replace(Regex("[^0-9.\\-]"), "")
            // A tolerance of 0.011 absorbs rounding to two decimals.
            Math.abs(shown.toDouble() - growth) < 0.011
        }
        assertTrue(salesGrowthShown(4))
        // The second toggle switches the comparison to one quarter back.
        main.findViewById<View>(R.id.idTvHoH).performClick()
        assertTrue(salesGrowthShown(1))

        // The first row's text that equals some company's name.
        val name = texts(firstRow()).first { text -> server.market.companies().any { it.get("name").asString == text } }
        firstRow().findViewById<View>(R.id.cvSME).performClick()
        openedSecurity().let {
            assertEquals(name, it.name)
            assertEquals(server.market.companies().first { c -> c.get("name").asString == name }.get("id").asString, it.securityID)
        }
        val seen = scrollThrough(list(released)) { released.currentPage }
        for (company in server.market.companies()) assertTrue(company.get("name").asString in seen)
    }

    @Test
    fun theDealsTabListsTheServersLatestBulkDealsPageByPage() {
        open(2)
        val bulk = page<BulkDealFragment>()
        assertTrue(idleUntil { (list(bulk).adapter?.itemCount ?: 0) > 0 })
        val seen = scrollThrough(list(bulk)) { bulk.page }
        // A bulk deal line starts with dealLine followed by " @".
        for (deal in server.market.list("bulkDeals")) assertTrue(seen.any { it.startsWith(dealLine(deal) + " @") })
    }

    @Test
    fun theBlockDealsTabListsTheServersLatestBlockDealsPageByPage() {
        open(2, 1)
        val block = page<AllBlockDealFragment>()
        assertTrue(idleUntil { (list(block).adapter?.itemCount ?: 0) > 0 })
        val seen = scrollThrough(list(block)) { block.page }
        // The message lists what was seen, so a missing deal can be traced when the assertion
        // fails.
        for (deal in server.market.list("blockDeals")) assertTrue(dealLine(deal) + " in " + seen, seen.any { it.startsWith(dealLine(deal)) })
    }

    @Test
    fun theInsidersTabListsTheServersLatestInsiderTradesPageByPage() {
        open(3)
        val insiders = page<NewsFragment2>()
        assertTrue(idleUntil { (list(insiders).adapter?.itemCount ?: 0) > 0 })
        val seen = scrollThrough(list(insiders)) { insiders.page }
        val market = server.market
        for (deal in market.list("insiderDeals")) {
            assertTrue(deal.get("trader").asString in seen)
            assertTrue(dealLine(deal) in seen)
            // The holding after the trade: a promoter's share of the promoters' stake that quarter, or four times the trade.
            val company = market.company(deal.get("company").asString)
            // The company's shares field scaled by 1e7, giving the share count the holding is
            // computed from.
            val shares = company.get("shares").asDouble * 1e7
            val held = if (deal.get("category").asString.startsWith("Promoter"))
                // Promoter trades: the first holding figure for the quarter of the trade's day,
                // split equally among the company's promoters.
                market.holding(company, Market.quarterOf(market.days[deal.get("daysAgo").asInt]))[0] / company.getAsJsonArray("promoters").size()
            else deal.get("quantity").asDouble * 4 / shares * 100
            // Locale.ROOT keeps a decimal point. For example, held 25 and shares 1e8 give "Holding
            // : 25000000 (25.00 %)".
            val holding = String.format(Locale.ROOT, "Holding : %.0f (%.2f %%)", held / 100 * shares, held)
            assertTrue(holding + " in " + seen, holding in seen)
        }
    }

    @Test
    fun anInsiderPageThatFailsIsAskedForAgainOnTheNextScroll() {
        open(3)
        val insiders = page<NewsFragment2>()
        val list = list(insiders)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // Snapshot of the rows of the first page, compared after the failed page.
        val firstPage = insiders.newsAdapter!!.items!!.toList()
        // From here on, requests go to a port that refuses them.
        System.setProperty("api.base.url", closedPortUrl())
        list.scrollToPosition(firstPage.size - 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Right after the scroll, the next page's request is in flight.
        assertTrue(insiders.loading)
        // The refused page leaves the rows as they were and the list free to page again.
        assertTrue(idleUntil { !insiders.loading })
        assertEquals(firstPage, insiders.newsAdapter!!.items)
        // Requests go to the live server again.
        System.setProperty("api.base.url", server.baseUrl())
        // Scrolling away and back produces a new end-of-list scroll that asks for page 2 again.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list.scrollToPosition(firstPage.size - 1)
        assertTrue(idleUntil { list.adapter!!.itemCount > firstPage.size })
        // Page 2 means the refused attempt did not advance the page counter.
        assertEquals(2, insiders.page)
        // Only the loading row gives way to the second page.
        assertEquals(firstPage.dropLast(1), insiders.newsAdapter!!.items!!.take(firstPage.size - 1))
    }

    /**
     * single() fails unless exactly one fragment of that type exists.
     */
    private inline fun <reified T : Fragment> shownOn(id: Int) =
        fragments(main.supportFragmentManager).filterIsInstance<T>().single().requireView().findViewById<View>(id).isShown

    @Test
    fun offlineEachTabToastsCheckConnectionAndAsksTheServerNothing() {
        main = launch(launcherIntent())
        // use closes the SilentServer when the block ends, even if an assertion fails.
        SilentServer().use { silent ->
            System.setProperty("api.base.url", silent.url)
            // The network is removed after launch, so only the news screen sees the device as
            // offline.
            shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            // Clears toasts left from launch, so only the tabs' toasts are counted.
            ShadowToast.reset()
            main.binding.navigationView.findViewById<View>(R.id.menu_businessNews)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            for (tab in 1..3) {
                main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // News, upcoming results, bulk deals and insiders each toast (a page the pager made early, at once).
            assertTrue(ShadowToast.shownToastCount() >= 4)
            assertTrue(ShadowToast.showedToast(main.getString(R.string.check_connection)))
            // No request path containing DailyDashboardApi reached the server, so the tabs check
            // connectivity before requesting.
            assertTrue(silent.requests().none { "DailyDashboardApi" in it })
        }
    }

    @Test
    fun upcomingResultsFromAServerThatIsDownShowTheNoDataView() {
        main = launch(launcherIntent())
        // Requests for the tabs go to a refused port.
        System.setProperty("api.base.url", closedPortUrl())
        main.binding.navigationView.findViewById<View>(R.id.menu_businessNews)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(idleUntil { shownOn<ResultUpcomingFragment>(R.id.idNoDataExist) })
        // The no-data view replaces the upcoming list.
        assertFalse(shownOn<ResultUpcomingFragment>(R.id.idRvResultUpComing))
    }

    @Test
    fun noBulkDealsOnTheServerShowTheNoDataView() {
        // Removes index 0 until the array is empty, so the server answers with no bulk deals.
        server.market.data.getAsJsonArray("bulkDeals").let { while (it.size() > 0) it.remove(0) }
        open(2)
        assertTrue(idleUntil { shownOn<BulkDealFragment>(R.id.idNoDataExist) })
    }

    @Test
    fun insiderTradesFromAServerThatNeverAnswersShowTheServerErrorView() {
        main = launch(launcherIntent())
        SilentServer().use { silent ->
            System.setProperty("api.base.url", silent.url)
            main.binding.navigationView.findViewById<View>(R.id.menu_businessNews)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
            // OkHttp gives up reading after 10 s.
            assertTrue(idleUntil(20_000) { shownOn<NewsFragment2>(R.id.serverErrorView) })
            // A timeout shows the server-error view, not the no-data view.
            assertFalse(shownOn<NewsFragment2>(R.id.idNoDataExist))
        }
    }
}
