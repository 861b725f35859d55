/*
 * Robolectric tests that open DetailsTabActivity for a company of the stub server's market, pick
 * an outer tab and optionally an inner tab, and compare what the adapters bind with values
 * recomputed from the Market model. open builds the intent the search rows use and calls select,
 * which taps a tab until both the tab strip and the pager agree. shown finds views only on the
 * fragment that is visible, and rows binds every adapter position into a fresh holder and reads
 * its texts. choose picks a spinner entry once the page has settled. As in the home tests, each
 * test gets its own server and base URL, reset before and cleared after.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.corporate.NewsArticle2
import app.corporate.SecurityInfo2
import app.screen.StockNewsFragment
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Market
import stubserver.StubApiServer
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The tabs of the stock details (J25-J39), each opened as a user selects it. */
@RunWith(RobolectricTestRunner::class)
class DetailsTabsTest {
    /**
     * The application context, used for string resources and system services.
     */
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: StubApiServer
    /**
     * The server's market model: tests read expected values from it and add data to it before
     * opening a tab.
     */
    private lateinit var market: Market

    @Before
    fun startServer() {
        Prefs.instance = null
        server = StubApiServer.start(0)
        market = server.market
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop()
    }

    // ---- how a user gets there ----

    private fun s(o: JsonObject, key: String) = o.get(key).asString
    /**
     * Locale.ROOT keeps the decimal point a dot under any default locale. For example, 7.126
     * becomes "7.13".
     */
    private fun f2(v: Double) = String.format(Locale.ROOT, "%.2f", v)
    /**
     * Formats a month as its English abbreviation followed by a four-digit year, as the spinners
     * label year-ends and quarter-ends.
     */
    private val month = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)
    /**
     * `!!` fails the test if the market has no company with this id.
     */
    private fun company(id: String) = market.company(id)!!

    /** DetailsTabActivity as search and screener rows open it, with the tab (and inner tab) selected. */
    private fun open(c: JsonObject, tab: Int, inner: Int = 0): DetailsTabActivity {
        // Inside apply, `name` on the right refers to the SecurityInfo2 property just set, so
        // sectorName receives the company name.
        val security = SecurityInfo2().apply {
            name = s(c, "name"); sectorName = name; securityID = s(c, "id"); slug = market.slug(c)
        }
        val intent = Intent(app, DetailsTabActivity::class.java).putExtra("stocksDetailsData", security)
        val activity = Robolectric.buildActivity(DetailsTabActivity::class.java, intent).setup().get()
        // Run on the decor view, findViewById reaches the activity's own tab strip and pager
        // before any inner ones.
        select(activity.window.decorView, tab)
        if (inner > 0) {
            var host: View? = null
            // Waits for a shown fragment whose view holds a TabLayout, and captures that view in
            // host as a side effect. select then finds the inner tab strip and pager under it.
            assertTrue(idleUntil { host = activity.supportFragmentManager.fragments.firstNotNullOfOrNull { f ->
                f.view?.takeIf { it.isShown && it.findViewById<TabLayout>(R.id.tabLayout) != null } }; host != null })
            select(host!!, inner)
        }
        return activity
    }

    /** Taps the tab until its page is the one shown (the pager reports its first page once it is laid out). */
    private fun select(root: View, index: Int) {
        val tabs = root.findViewById<TabLayout>(R.id.tabLayout)
        val pager = root.findViewById<ViewPager2>(R.id.viewPager)
        assertTrue(idleUntil {
            // Selects again on every try, because a selection made before the pager is laid out
            // can be lost.
            if (tabs.selectedTabPosition != index) tabs.getTabAt(index)!!.select()
            // A condition that is never true simply idles for the bound, letting the pager settle.
            idleUntil(200) { false }
            // Both must agree: a tab that is selected on a pager still showing page 0 does not
            // count.
            tabs.selectedTabPosition == index && pager.currentItem == index
        })
    }

    /** A view of the page on screen. */
    private fun <T : View> DetailsTabActivity.shown(id: Int): T? = supportFragmentManager.fragments.firstNotNullOfOrNull { f: Fragment ->
        f.view?.takeIf { it.isShown }?.findViewById<T>(id)?.takeIf { it.isShown }
    }

    /**
     * Collects the trimmed, non-empty texts of the tree in child order. Any TextView subclass
     * counts, and other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString().trim()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view of a row that takes taps. */
    private fun tapped(v: View): View = if (v.hasOnClickListeners() || v !is ViewGroup) v else
        (0 until v.childCount).map { tapped(v.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: v

    /** The texts of each row of the list, as its adapter binds them. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView?): List<List<String>> {
        // Binds each adapter position into a newly created holder instead of reading attached
        // children, so rows that are off screen are included. A null list or adapter gives an
        // empty list.
        val adapter = (list ?: return emptyList()).adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
        return (0 until adapter.itemCount).map { p ->
            adapter.createViewHolder(list, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) }.itemView.let(::texts)
        }
    }

    /**
     * The same, for the list on the page that is shown.
     */
    private fun DetailsTabActivity.rows(id: Int) = rows(shown<RecyclerView>(id))

    private fun spinnerItems(sp: Spinner?): List<String> {
        val items = sp?.adapter ?: return emptyList()
        // Each entry is built through the adapter with no recycled view, and its texts are joined
        // with spaces.
        return (0 until items.count).map { texts(items.getView(it, null, sp)).joinToString(" ") }
    }

    /** Picks a spinner entry once the screen has settled, as a user who looks before tapping (the app does not drop a late answer to an earlier choice). */
    private fun DetailsTabActivity.choose(id: Int, position: Int) {
        // Waits until the spinner has more entries than the position, so setSelection has an entry
        // to pick.
        assertTrue(idleUntil { (shown<Spinner>(id)?.adapter?.count ?: 0) > position })
        idleUntil(700) { false }
        shown<Spinner>(id)!!.setSelection(position)
    }

    /**
     * Rounds to two decimals through the same formatting the server values are compared by.
     */
    private fun n(v: Double) = f2(v).toDouble()

    /** Whether a row shows the server's two-decimal value (the app drops trailing zeros). */
    private fun List<List<String>>.shows(v: Double) = flatten().any { it.toDoubleOrNull() == f2(v).toDouble() }

    /** The value shown next to a row title in a list of titled rows. */
    private fun List<List<String>>.valueOf(title: String) = firstOrNull { it.firstOrNull() == title }?.getOrNull(1)?.toDoubleOrNull()

    // ---- J25 chart ----

    @Test
    fun eachRangeButtonChartsTheServersClosesAndOneDayChartsTheIntradayBars() {
        val c = company("1001")
        val activity = open(c, 0)
        // The y values of the first dataset as two-decimal strings. The result stays null until
        // the chart has data.
        fun closes() = activity.findViewById<LineChart>(R.id.lineChart)?.data?.dataSets?.get(0)?.entries?.map { f2(it.y.toDouble()) }
        // The daily, weekly or monthly bars from the range's first day to yesterday: the last close of each.
        fun expected(daysBack: Long, group: (LocalDate) -> Any): List<String> {
            val now = LocalDate.now()
            // Keeps the day indexes from Market.HISTORY down to 0 whose date falls on or after the
            // range start and before today. They are grouped by the key, and each group takes the
            // close at its last index in that order.
            return (Market.HISTORY downTo 0).filter { market.days[it] >= now.minusDays(daysBack) && market.days[it] < now }
                .groupBy { group(market.days[it]) }.values.map { f2(market.close(c, it.last())) }
        }
        assertTrue(idleUntil { closes() != null })

        val daily = { d: LocalDate -> d }
        // Maps a date to the Monday of its week. For example, a Wednesday, with dayOfWeek value 3,
        // maps back two days.
        val weekly = { d: LocalDate -> d.minusDays(d.dayOfWeek.value - 1L) }
        val monthly = { d: LocalDate -> YearMonth.from(d) }
        val ranges = listOf(R.id.idTvWeek to 7L, R.id.idTvOneMonth to 30L, R.id.idTvThreeMonth to 90L, R.id.idTvSixMonth to 180L,
            R.id.idTvOneYear to 365L, R.id.idTvTwoYear to 730L, R.id.idTvFiveYear to 1825L, R.id.idTvTenYear to 3650L)
        for ((button, days) in ranges) {
            activity.findViewById<TextView>(button).performClick()
            // Ranges up to 30 days use daily bars, up to 365 days weekly bars, and longer ranges
            // monthly bars. For example, 90 days is weekly and 730 days is monthly.
            val bars = expected(days, if (days <= 30) daily else if (days <= 365) weekly else monthly)
            assertTrue("$days days", idleUntil { closes() == bars })
        }
        // One day: the five-minute bars of the server's intraday date, ending at its close.
        activity.findViewById<TextView>(R.id.idTvOneDay).performClick()
        // The one-day chart must have exactly 75 points, the last one equal to the close at day
        // index 0.
        assertTrue("1D", idleUntil { closes()?.size == 75 && closes()!!.last() == f2(market.close(c, 0)) })
    }

    // ---- J26, J27 news and corporate actions ----

    @Test
    fun theNewsFeedListsTheServersArticlesByRelevanceThenDateAndOpensOne() {
        val c = company("1001")
        // The feed's articles about this company: those whose companies array lists its id.
        val about = market.list("rss").filter { a -> a.getAsJsonArray("companies").any { it.asString == s(c, "id") } }
        val short = s(c, "name").removeSuffix(" Ltd")
        // Articles naming fewer companies come first. Among those, titles containing the short
        // name come first, because false sorts before true. Then come smaller daysAgo values. For
        // example, of two single-company articles, the one naming the company leads even if it is
        // older.
        val byRelevance = about.sortedWith(compareBy<JsonObject>({ it.getAsJsonArray("companies").size() }, { !s(it, "title").contains(short) },
            { it.get("daysAgo").asInt })).map { s(it, "title") }
        val byDate = about.sortedBy { it.get("daysAgo").asInt }.map { s(it, "title") }
        val activity = open(c, 1)
        // Each row's first text that is a known title, or null for a row without one.
        fun titles() = activity.rows(R.id.idRvNewsData).map { it.firstOrNull { t -> t in byDate } }
        assertTrue(idleUntil { titles() == byRelevance })
        // Tapping the date header re-sorts the feed by daysAgo.
        activity.shown<TextView>(R.id.idTvDate)!!.performClick()
        assertTrue(idleUntil { titles() == byDate })

        // Opening the newest article: after the app's reference date it opens in-app on the article's link.
        activity.shown<RecyclerView>(R.id.idRvNewsData)!!.findViewHolderForAdapterPosition(0)!!.itemView.let(::tapped).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StockNewsWebDetailsActivity::class.java.name, started.component!!.className)
        val first = about.sortedBy { it.get("daysAgo").asInt }[0]
        val source = market.list("newsSources")[first.get("source").asInt]
        val link = s(source, "url") + "/markets/" + market.days[first.get("daysAgo").asInt] + "/" +
            s(first, "title").lowercase().replace(Regex("[^a-z0-9]+"), "-")
        assertEquals(link, (started.getSerializableExtra("businessNewsData") as NewsArticle2).link)
        // Builds the page from the started intent, so that the WebView's loaded URL and the source
        // name can be checked.
        val page = Robolectric.buildActivity(StockNewsWebDetailsActivity::class.java, started).setup().get()
        assertTrue(idleUntil { shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl == link })
        assertTrue(s(source, "name") in texts(page.window.decorView))
    }

    @Test
    fun corporateActionsListTheServersDividendsAndActionsNewestFirst() {
        val c = company("1001")
        // Final dividends of the last five years once announced (ex-date four months after the year), and the listed actions.
        val actions = (0 until 5).map { market.latestPeriod(c, 12) - 4 * it }
            .filter { market.year(c, it, false)["dps"]!! > 0 && !market.release(c, it).isAfter(market.today) }
            .map { Market.quarterEnd(it).plusMonths(4) to "Final Dividend - Rs " + f2(market.year(c, it, false)["dps"]!!) + " per share" } +
            market.list("corporateActions").filter { s(it, "company") == s(c, "id") }
                .map { market.today.minusDays(it.get("daysAgo").asLong) to s(it, "purpose") }
        val expected = actions.sortedByDescending { it.first }.map { it.second }
        val activity = open(c, 1, 1)
        assertTrue(idleUntil { activity.rows(R.id.idRvNewsData).map { it.first() } == expected })
    }

    @Test
    fun corporateActionsPageOnPastElevenFullPagesToTheOldestAction() {
        val c = company("1001")
        val actions = market.data.getAsJsonArray("corporateActions")
        // Adds 120 meetings dated 3000 to 3119 days back, older than the existing actions, so
        // "Meeting 119" must end the list.
        repeat(120) { actions.add(JsonObject().apply { addProperty("company", s(c, "id")); addProperty("type", "AGM"); addProperty("purpose", "Meeting $it"); addProperty("daysAgo", 3000 + it) }) }
        val activity = open(c, 1, 1)
        assertTrue(idleUntil { activity.rows(R.id.idRvNewsData).isNotEmpty() })
        val list = activity.shown<RecyclerView>(R.id.idRvNewsData)!!
        // Scrolls to the last row until a bounded wait sees no new rows.
        do {
            val count = list.adapter!!.itemCount
            list.scrollToPosition(count - 1)
        } while (idleUntil(3000) { list.adapter!!.itemCount != count })
        assertEquals("Meeting 119", rows(list).last().firstOrNull())
    }

    // ---- J28-J30 fundamentals ----

    @Test
    fun resultsShowTheLatestQuarterThenTheHalfYearAndTheYearAndTheConsolidatedYearAsEachIsChosen() {
        val c = company("1001")
        val activity = open(c, 2)
        val quarter = market.latestPeriod(c, 3)
        val netSales = app.getString(R.string.net_sales)
        // A period with 1 quarter from the latest quarter, standalone (false), must show its net
        // sales.
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).valueOf(netSales) == n(market.period(c, quarter, 1, false).sales) })
        assertEquals(Market.quarterEnd(quarter).format(month), activity.shown<Spinner>(R.id.spnYearDuration)!!.selectedView.let(::texts)[0])
        // Entries 1 and 2 of the time spinner select the half-year and the year, which span 2 and
        // 4 quarters.
        activity.choose(R.id.spnTime, 1)
        val half = market.latestPeriod(c, 6)
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).valueOf(netSales) == n(market.period(c, half, 2, false).sales) })
        activity.choose(R.id.spnTime, 2)
        val year = market.latestPeriod(c, 12)
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).valueOf(netSales) == n(market.period(c, year, 4, false).sales) })
        assertEquals(app.getString(R.string.annual), activity.shown<TextView>(R.id.idTvResultType)!!.text.toString())
        // The consolidated statement, the second type the server lists.
        activity.choose(R.id.spnDuration, 1)
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).valueOf(netSales) == n(market.period(c, year, 4, true).sales) })
    }

    @Test
    fun ratiosShowTheReturnRatiosThenTheSolvencyRatiosOfTheLatestYearAndTheYearBefore() {
        val c = company("1001")
        // The standalone figures of the latest annual period.
        val y = market.year(c, market.latestPeriod(c, 12), false)
        val activity = open(c, 2, 1)
        val categories = market.list("ratioCategories").map { s(it, "Name") }
        assertTrue(idleUntil { spinnerItems(activity.shown(R.id.spnRatioCat)) == categories })
        // The first category shows pat over equity as a percentage.
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).shows(y["pat"]!! / y["equity"]!! * 100) })
        assertTrue(idleUntil { spinnerItems(activity.shown(R.id.spnRatio)) == market.statementTypes(c).map { s(it, "StatementType") } })
        // Efficiency ratios: a tap on days of payables opens the trade payables it is worked out from.
        activity.choose(R.id.spnRatioCat, 1)
        val payableDays = app.getString(R.string.days_of_payables)
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).any { it.firstOrNull() == payableDays } })
        val list = activity.shown<RecyclerView>(R.id.idRvFundaRatio)!!
        @Suppress("UNCHECKED_CAST") val ratios = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds a fresh holder to the index of the days-of-payables row and clicks its tap target.
        // The trade payables row then appears in the list.
        ratios.createViewHolder(list, 0).also { ratios.bindViewHolder(it, rows(list).indexOfFirst { r -> r.firstOrNull() == payableDays }) }.itemView.let(::tapped).performClick()
        assertEquals(n(y["tradePay"]!!), activity.rows(R.id.idRvFundaRatio).valueOf(app.getString(R.string.trade_payables)))
        activity.choose(R.id.spnRatioCat, 3)
        // Category 3 shows debt over equity.
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).shows(y["debt"]!! / y["equity"]!!) })
        // The year before, from the year-end spinner.
        val before = market.year(c, market.latestPeriod(c, 12) - 4, false)
        activity.choose(R.id.spnYearDuration, 1)
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).shows(before["debt"]!! / before["equity"]!!) })
    }

    @Test
    fun growthPatternShowsTheOneThreeFiveAndTenYearGrowthOfSales() {
        val c = company("1001")
        // Sales for the latest year and each of the ten years before, stepping back 4 quarters
        // each time.
        val sales = (0..10).map { market.year(c, market.latestPeriod(c, 12) - 4 * it, false)["sales"]!! }
        // The growth over 1, 3, 5 and 10 years, each from sales[n] to sales[0] over n years.
        val expected = listOf(1, 3, 5, 10).map { n(Market.cagr(sales[0], sales[it], it)) }
        val activity = open(c, 2, 2)
        // Only the numbers of the first row count, and they must include all four growth values.
        assertTrue(idleUntil { activity.rows(R.id.idRvGrowthPattern).firstOrNull()?.mapNotNull { it.toDoubleOrNull() }?.containsAll(expected) == true })
    }

    // ---- J31-J33 financial statements, by the types the server lists ----

    private fun statementByType(inner: Int, list: Int, title: Int, key: String) {
        val c = company("1001")
        val activity = open(c, 3, inner)
        assertTrue(idleUntil { spinnerItems(activity.shown(R.id.spnRatio)) == market.statementTypes(c).map { s(it, "StatementType") } })
        val standalone = market.year(c, market.latestPeriod(c, 12), false)
        assertTrue(idleUntil { activity.rows(list).valueOf(app.getString(title)) == n(standalone[key]!!) })
        activity.choose(R.id.spnRatio, 1)
        val y = market.year(c, market.latestPeriod(c, 12), true)
        assertTrue(idleUntil { activity.rows(list).valueOf(app.getString(title)) == n(y[key]!!) })
        assertEquals(Market.quarterEnd(market.latestPeriod(c, 12)).format(month),
            texts(activity.shown<Spinner>(R.id.spnYearDuration)!!.selectedView)[0])
        activity.choose(R.id.spnYearDuration, 1)
        val before = market.year(c, market.latestPeriod(c, 12) - 4, true)
        assertTrue(idleUntil { activity.rows(list).valueOf(app.getString(title)) == n(before[key]!!) })
    }

    @Test
    fun theBalanceSheetShowsTheConsolidatedShareholdersFundsOfTheLastTwoYears() =
        statementByType(0, R.id.idRvFinancialsBS, R.string.shh_funds, "equity")

    @Test
    fun theProfitAndLossShowsTheConsolidatedNetSalesOfTheLastTwoYears() =
        statementByType(1, R.id.idRvFinancialsPL, R.string.net_sales, "sales")

    @Test
    fun theCashFlowShowsTheConsolidatedCashFromOperationsOfTheLastTwoYears() =
        statementByType(2, R.id.idRvFinancialsCf, R.string.cash_operat, "cfo")

    // ---- J34-J36 shareholding ----

    /** The quarters whose shareholding is filed (three weeks after the quarter ends), newest first. */
    private fun holdingQuarters(): List<Int> {
        // Steps back from the quarter of the market's today while that quarter ends less than 21
        // days before today. For example, a quarter that ended ten days ago is skipped.
        var q = Market.quarterOf(market.today)
        while (Market.quarterEnd(q).plusDays(21).isAfter(market.today)) q--
        return (0 until 8).map { q - it }
    }

    @Test
    fun theShareholdingPatternShowsThePromoterAndPublicHoldingOfTheLatestAndAnEarlierQuarter() {
        val c = company("1001")
        // h[0] is the promoter share, and the public share is checked as 100 minus it.
        val h = market.holding(c, holdingQuarters()[0])
        val activity = open(c, 4)
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).let { it.shows(h[0]) && it.shows(100 - h[0]) } })
        // The quarter spinner must start on the newest filed quarter.
        assertEquals(Market.quarterEnd(holdingQuarters()[0]).format(month), texts(activity.shown<Spinner>(R.id.spnYearDuration)!!.selectedView)[0])
        val earlier = market.holding(c, holdingQuarters()[3])
        activity.choose(R.id.spnYearDuration, 3)
        assertTrue(idleUntil { activity.rows(R.id.idRvFundaRatio).let { it.shows(earlier[0]) && it.shows(100 - earlier[0]) } })
    }

    @Test
    fun shareholdersOfTheChosenDateListThePromotersWithTheirShares() {
        val c = company("1001")
        val activity = open(c, 4, 1)
        assertTrue(idleUntil { spinnerItems(activity.shown(R.id.spnDate)) == holdingQuarters().map { Market.quarterEnd(it).format(month) } })
        assertTrue(idleUntil { activity.rows(R.id.idRvShareHolding).isNotEmpty() })
        // Kept to detect the new adapter that choosing a date installs.
        val first = activity.shown<RecyclerView>(R.id.idRvShareHolding)!!.adapter
        activity.choose(R.id.spnDate, 1)
        // Opening the first category lists the promoters, each with their part of the promoter holding.
        val promoters = c.getAsJsonArray("promoters").map { it.asString }
        // Shares times 1e7 times the promoter share times 0.8 over 100, printed with no decimals.
        // For example, 2 and 50 give "8000000".
        val shares = String.format(Locale.ROOT, "%.0f", c.get("shares").asDouble * 1e7 * market.holding(c, holdingQuarters()[1])[0] * 0.8 / 100)
        // Waits for an adapter other than the first one, so rows left over from the first date are
        // not used.
        assertTrue(idleUntil { activity.shown<RecyclerView>(R.id.idRvShareHolding)?.adapter.let { it != null && it !== first && it.itemCount > 0 } })
        idleUntil(500) { false }
        // Clicking the first row's container expands it into the promoter rows.
        activity.shown<RecyclerView>(R.id.idRvShareHolding)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container).performClick()
        assertTrue(idleUntil { activity.rows(R.id.idRvShareHolding).let { rows ->
            rows.map { it[0] }.containsAll(promoters) && rows.first { it[0] == promoters[0] }.any { it.contains(shares) } } })
    }

    @Test
    fun theBoardOfDirectorsListsTheDirectorsOfTheChosenYear() {
        val c = company("1004")
        // The year-end labels of the latest annual period and the two before it.
        val years = (0 until 3).map { Market.quarterEnd(market.latestPeriod(c, 12) - 4 * it).format(month) }
        // Those on the board in a year: a director who joined a year ago is not on the list of two years back.
        fun directors(yearsBack: Int) = c.getAsJsonArray("directors").map { it.asJsonArray }.filter { it[2].asInt > yearsBack }
            .map { listOf(it[0].asString, it[1].asString) }
        val activity = open(c, 4, 2)
        assertTrue(idleUntil { spinnerItems(activity.shown(R.id.spnDate)) == years })
        assertTrue(idleUntil { activity.rows(R.id.idRvShareHoldingBod) == directors(0) })
        activity.choose(R.id.spnDate, 2)
        assertTrue(idleUntil { activity.rows(R.id.idRvShareHoldingBod) == directors(2) })
    }

    // ---- J37-J39 mutual funds, insiders, deals ----

    @Test
    fun mutualFundHoldingsListTheSchemesHoldingTheStockByValueForTheChosenMonth() {
        val c = company("1001")
        // The six months before the month of the market's today less ten days, newest first.
        val months = (0 until 6).map { YearMonth.from(market.today.minusDays(10)).minusMonths(1L + it) }
        // The schemes holding the stock at the month's end, the largest first, each with its share count.
        fun schemes(m: YearMonth) = market.list("mfSchemes").indices.map { it to market.schemeShares(c, it, m) }.filter { it.second > 0 }
            .sortedByDescending { it.second }.map { listOf(s(market.list("mfSchemes")[it.first], "name"), it.second.toString()) }
        // Pairs each row's first text with the fourth space-separated word of its second text,
        // which is compared with the share count.
        fun shown(activity: DetailsTabActivity) = activity.rows(R.id.idRvMfHoldings).map { r -> listOf(r[0], r.getOrNull(1)?.split(" ")?.getOrNull(3)) }
        val activity = open(c, 5)
        assertTrue(idleUntil { spinnerItems(activity.shown(R.id.spnRatio)) == months.map { it.format(month) } })
        assertTrue(idleUntil { shown(activity) == schemes(months[0]) })
        activity.choose(R.id.spnRatio, 3)
        assertTrue(idleUntil { shown(activity) == schemes(months[3]) })
    }

    @Test
    fun theInsidersTabListsTheStocksInsiderTradesWithTheirQuantities() {
        val c = company("1004")
        val deals = market.list("insiderDeals").filter { s(it, "company") == s(c, "id") }
        val activity = open(c, 6)
        assertTrue(idleUntil {
            // Every deal needs a row that starts with its trader and has a text ending in a space
            // and its quantity, and there must be no extra rows.
            activity.rows(R.id.idRvInsider).let { rows -> rows.size == deals.size && deals.all { d ->
                rows.any { r -> r[0] == s(d, "trader") && r.any { it.endsWith(" " + d.get("quantity").asLong) } } } }
        })
    }

    /**
     * The company's deals of this kind, smallest daysAgo first, as client name and quantity.
     * `first` throws if a client id is not listed.
     */
    private fun dealsOf(kind: String, c: JsonObject) = market.list(kind).filter { s(it, "company") == s(c, "id") }.sortedBy { it.get("daysAgo").asInt }
        .map { d -> s(market.list("clients").first { it.get("id").asString == s(d, "client") }, "name") to d.get("quantity").asLong.toString() }

    @Test
    fun theDealsTabListsTheStocksBulkDealsAndItsBlockDeals() {
        val c = company("1005")
        val activity = open(c, 7)
        val bulk = dealsOf("bulkDeals", c)
        assertTrue(idleUntil { activity.rows(R.id.idRvBulkDeal).map { r -> r[0] to r.joinToString(" ") } .let { rows ->
            rows.size == bulk.size && rows.zip(bulk).all { (r, d) -> r.first == d.first && r.second.contains(d.second) } } })

        val other = company("1004")
        val blocks = dealsOf("blockDeals", other)
        // Inner tab 1 of the deals tab shows block deals, for a second company.
        val second = open(other, 7, 1)
        assertTrue(idleUntil { second.rows(R.id.idRvBlockDeal).map { it[0] } == blocks.map { it.first } })
    }

    // ---- error paths ----

    @Test
    fun aStockWithoutBulkDealsShowsTheNoDataView() {
        // The first company with no bulk deals; this throws if every company has some.
        val c = market.companies().first { c -> market.list("bulkDeals").none { s(it, "company") == s(c, "id") } }
        val activity = open(c, 7)
        assertTrue(idleUntil { activity.shown<View>(R.id.idNoDataExist) != null })
        assertTrue(activity.rows(R.id.idRvBulkDeal).isEmpty())
    }

    @Test
    fun aShortNewsFeedIsItsLastPage() {
        val c = company("1001")
        val count = market.list("rss").count { a -> a.getAsJsonArray("companies").any { it.asString == s(c, "id") } }
        val activity = open(c, 1)
        assertTrue(idleUntil { activity.rows(R.id.idRvNewsData).size == count })
        val feed = activity.supportFragmentManager.fragments.filterIsInstance<StockNewsFragment>().first()
        // Fewer than ten articles: no loading row is added and scrolling asks for no further page.
        assertTrue(feed.noMoreData)
        activity.shown<RecyclerView>(R.id.idRvNewsData)!!.scrollToPosition(count - 1)
        idleUntil(1000) { false }
        // Staying on page 1 after scrolling to the end shows that no further page was requested.
        assertEquals(1, feed.page)
    }

    @Test
    fun withTheServerDownTheListTabsShowTheNoDataView() {
        server.stop()
        val c = company("1004")
        // News feed, corporate actions, results, shareholding pattern, MF holdings, insiders, bulk and block deals
        // (the statement tabs only close the dialog when their type list fails, and the ratio and growth tabs have no error branch).
        for ((tab, inner) in listOf(1 to 0, 1 to 1, 2 to 0, 4 to 0, 5 to 0, 6 to 0, 7 to 0, 7 to 1)) {
            val activity = open(c, tab, inner)
            assertTrue("tab $tab/$inner", idleUntil { activity.shown<View>(R.id.idNoDataExist) != null })
        }
    }

    @Test
    fun aServerThatNeverAnswersShowsTheServerErrorViewOnTheNewsFeed() {
        ServerSocket(0).use { silent ->
            System.setProperty("api.base.url", "http://127.0.0.1:" + silent.localPort + "/")
            val activity = open(company("1001"), 1)
            // The socket never accepts, so the wait is long enough to cover the app's own timeout.
            assertTrue(idleUntil(20_000) { activity.shown<View>(R.id.serverErrorView) != null })
        }
    }

    @Test
    fun offlineTheInsidersTabOnlyToastsCheckConnectionAndSendsNoRequest() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ServerSocket(0).use { listener ->
            System.setProperty("api.base.url", "http://127.0.0.1:" + listener.localPort + "/")
            val activity = open(company("1004"), 6)
            assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.check_connection) })
            assertTrue(activity.rows(R.id.idRvInsider).isEmpty())
            // With a short timeout, accept must time out, which shows that no connection reached
            // the listener.
            listener.soTimeout = 500
            assertThrows(SocketTimeoutException::class.java) { listener.accept() }
        }
    }
}
