/*
 * Robolectric tests of the ad counters against a local stub API. Each test resets shared ad state
 * and points the app at the stub through the api.base.url property. It edits the stub's app config
 * before launching MainActivity, then waits for the config to reach shared preferences. One test
 * checks that a due interstitial that never fills still lets back finish the screen. The other
 * traces the tap counters and the native ad slots in the news list.
 */
package ads

import android.content.Context
import android.os.Looper
import android.view.View
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.dalrotra.stockscreener.launch
import com.dalrotra.stockscreener.launcherIntent
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.dalrotra.stockscreener.view.activity.MoreNewsActivity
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
import stubserver.StubApiServer

@RunWith(RobolectricTestRunner::class)
class InterstitialAdsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
    private lateinit var server: StubApiServer
    private val limits = AppUtils.daysLimit to AppUtils.sizeLimit

    @Before
    fun startServer() {
        // Prefs and InterstitialAds are process-wide singletons. Clearing them keeps one test's
        // cached preferences or pending ad from reaching the next test.
        Prefs.instance = null
        InterstitialAds.interstitialAd = null
        InterstitialAds.isLoading = false
        server = StubApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        // The config's ad counts live in AppUtils for the rest of the process.
        AppUtils.daysLimit = limits.first
        AppUtils.sizeLimit = limits.second
        System.clearProperty("api.base.url")
        server.stop()
    }

    /**
     * A live view of the stub's JSON, so properties added here are served from the next request
     * on. Edits must therefore happen before launch.
     */
    private val config get() = server.market.data.getAsJsonObject("app").getAsJsonObject("config")

    private fun count() = prefs.getInt("interstitialAdCount", 0)

    /** Taps More, then its News row, and starts the screen it asks for. */
    private fun openAppNews(main: MainActivity): MoreNewsActivity {
        main.binding.navigationView.findViewById<View>(R.id.menu_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.llNews).performClick()
        // The News row only asks for MoreNewsActivity and Robolectric does not start it. The test
        // builds the activity from the recorded intent and runs it through setup.
        return Robolectric.buildActivity(MoreNewsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun withInterstitialsOnBackTriesTheAdWhichNeverFillsAndStillGoesBack() {
        config.addProperty("full_screen_ad", "1")
        val main = launch(launcherIntent())
        assertTrue(idleUntil { prefs.getString("interstitialAd", "") == "1" })
        // Puts the count at the config's fullscreen_ad_count, so the back press from news is due
        // to try an interstitial.
        prefs.edit().putInt("interstitialAdCount", config.get("fullscreen_ad_count").asInt).commit()

        val news = openAppNews(main)
        shadowOf(Looper.getMainLooper()).idle()
        // No ad load is still running once things settle, so the back press meets an ad that is
        // not ready.
        assertFalse(InterstitialAds.isLoading)
        val before = count()
        news.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(news.isFinishing)
        // The try counted; only a shown ad resets the count.
        assertEquals(before + 1, count())
    }

    @Test
    fun theCountersFollowTheTapsAndTheServersConfigAndListsKeepTheirAdSlots() {
        config.addProperty("native_ad", "1")
        config.addProperty("native_ad_count", "5")
        config.addProperty("appopen_ad_count", "4")
        val main = launch(launcherIntent())
        assertTrue(idleUntil { prefs.getString("nativAd", "") == "1" })
        assertEquals(4, prefs.getInt("appOpenAdViewCount", 0))
        assertEquals(1, prefs.getInt("appOpenAdCount", 0))
        assertEquals(5, AppUtils.sizeLimit)

        // A bottom-navigation tap and each More row count one toward the interstitial.
        val start = count()
        main.binding.navigationView.findViewById<View>(R.id.menu_hotStocks).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(start + 1, count())
        val news = openAppNews(main)
        // start + 3 counts Hot Stocks, then the More tab, then its News row, one each.
        assertEquals(start + 3, count())

        // The app's news: every sixth row is a native ad slot; the post that lands on it moves down.
        val titles = server.market.data.getAsJsonObject("app").getAsJsonArray("news").map { it.asJsonObject.get("title").asString }
        assertTrue(idleUntil { news.newsAdapter.items.size > 5 })
        val rows = news.newsAdapter.items
        assertTrue(rows[5] is NativeAdLoader)
        // Ten rows hold nine posts around the ad at index 5, so the first nine titles appear in
        // the server's order.
        assertEquals(titles.take(9), rows.take(10).mapNotNull { (it as? app.corporate.NewsItem2)?.title })
    }
}
