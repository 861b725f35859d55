/*
 * Robolectric test of the corporate actions screen opened from a push notification. A message is
 * delivered to the messaging service, and the posted notification's content intent launches
 * MainActivity. The test waits for CorporateActionsFragment in the frame layout, then checks the
 * five tab titles in order. For each tab it checks that the page is shown, that its WebView loaded
 * the tab's URL string, and that switching tabs added one to the interstitial count.
 */
package app.screen

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.dalrotra.stockscreener.launch
import com.dalrotra.stockscreener.notification.MyFirebaseMessagingService
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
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
class CorporateActionsFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        // Clears the cached Prefs so each test reads the preferences fresh.
        Prefs.instance = null
        server = StubApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop()
    }

    /** A push with type "5" stores the type; the launch from its notification opens the dashboard. */
    private fun openFromPush(): MainActivity {
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "5")
            putString("message", "Dividends announced")
        }))
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the intent the PendingIntent wraps, so launching it acts like a tap on
        // the notification.
        val main = launch(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(idleUntil { main.supportFragmentManager.findFragmentById(R.id.frame_layout) is CorporateActionsFragment })
        return main
    }

    @Test
    fun eachOfTheFiveTabsLoadsItsCorporateActionsPageAndCountsForTheInterstitial() {
        val main = openFromPush()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        val expected = listOf(
            Triple(R.string.dividend, DividendFragment::class.java, R.string.dividend_url),
            Triple(R.string.bonus, CorpBonusFragment::class.java, R.string.bonus_url),
            Triple(R.string.split, DashCorpSplitFragment::class.java, R.string.split_url),
            Triple(R.string.buy_back, BuyBackFragment::class.java, R.string.buy_back_url),
            Triple(R.string.right, QuartersWebFragment::class.java, R.string.right_url)
        )
        // Compares the tab labels with the string resources, so the order of the tabs matters.
        assertEquals(expected.map { context.getString(it.first) }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        for ((i, tab) in expected.withIndex()) {
            val count = prefs.getInt("interstitialAdCount", 0)
            // Tab 0 is already selected when the screen opens. Only later tabs are selected,
            // because selecting a tab again counts as a reselect rather than a change.
            if (i > 0) tabs.getTabAt(i)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails if the pager holds no instance of the tab's fragment class, or more
            // than one.
            val page: Fragment = main.supportFragmentManager.fragments.single { tab.second.isInstance(it) }
            // isShown fails for a page that the pager keeps off screen.
            assertTrue(page.requireView().isShown)
            val web = page.requireView().findViewById<WebView>(R.id.idWebQuarters)
            assertEquals(context.getString(tab.third), shadowOf(web).lastLoadedUrl)
            if (i > 0) assertEquals(count + 1, prefs.getInt("interstitialAdCount", 0))
        }
    }
}
