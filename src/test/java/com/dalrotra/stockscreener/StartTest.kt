/*
 * Drives the app end to end under Robolectric against a stub API server that is started fresh for
 * each test, whose base URL reaches the app through the api.base.url system property. Each test
 * launches activities, runs the main looper until the expected screen, preference or dialog
 * appears, and checks it against the server's own data in server.market or against the app's
 * shared preferences. The server must be running and the property set before any launch, and both
 * are undone after each test so the next one starts clean. The tests cover splash routing,
 * app-open ad counting, the update dialog, notification routing, back navigation, device
 * registration, the notification permission and the bottom navigation.
 */
package com.dalrotra.stockscreener

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.screen.CorporateActionsFragment
import app.screen.FiiDiiFragment2
import app.screen.HomeTabFragment
import app.screen.HotStocksFragment
import app.screen.MoreFragment
import app.screen.NewsDashFragment
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.ads.AppOpenManager
import com.dalrotra.stockscreener.notification.MyFirebaseMessagingService
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.dalrotra.stockscreener.view.activity.SplashScreenActivity
import com.google.firebase.messaging.RemoteMessage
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
import stubserver.StubApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The Robolectric application; the prefs read below are the file the app writes to, so these
     * reads see the app's own counters and flags.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
    /**
     * Set in startServer because the port is only known once the server is running.
     */
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        // Prefs keeps the first context it is given, which in this JVM may be an earlier test's application.
        Prefs.instance = null
        // Port 0 lets the system choose a free port, so the base URL can only be read after start.
        server = StubApiServer.start(0)
        // Must be set before any launch, or the app's first requests would not reach this server.
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        // Cleared along with the server, so a later test never points at a closed port.
        System.clearProperty("api.base.url")
        server.stop()
    }

    /**
     * The fragment now held by the main container, which is the screen that the bottom navigation
     * or a notification chose.
     */
    private fun shownFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.frame_layout)

    /**
     * Dismissed dialogs stay in ShadowDialog's list, so isShowing is checked as well as the update
     * title.
     */
    private fun updateDialogShown() = ShadowDialog.getShownDialogs().any {
        it.isShowing && it.findViewById<TextView>(R.id.tvTitle)?.text == "New Version Available"
    }

    @Test
    fun theLauncherReachesMainActivityWithHomeFilledFromTheServer() {
        val main = launch(launcherIntent())
        // The first screener's name from the stub data; seeing it on screen shows that Home was
        // filled from this server.
        val firstScreener = server.market.list("screeners")[0].get("name").asString
        // Runs the looper until the condition holds or the wait gives up, and returns which of the
        // two happened.
        assertTrue(idleUntil { firstScreener in screenTexts(main) })
        assertTrue(shownFragment(main) is HomeTabFragment)
        assertEquals(R.id.menu_home, main.binding.navigationView.selectedItemId)
    }

    @Test
    fun eachLaunchCountsTowardTheAppOpenAdAndTheLaunchThatReachesItsViewCountTakesTheAppOpenPath() {
        // A splash listener left by an earlier test in this JVM would be told of the first start.
        AppOpenManager.loadCallback = null
        // The view count is 3 and the stored count starts at 0, so launches 1 and 2 fall short and
        // launch 3 reaches it.
        prefs.edit().putInt("appOpenAdViewCount", 3).commit()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        for (launch in 1..3) {
            val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launcherIntent()).setup()
            // Looking after 1.9 s and again 0.2 s later separates a launch that starts
            // MainActivity before the two-second timer from one that only starts it after the
            // timer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
            val beforeTimer = started.nextStartedActivity
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The app-open ad never fills here, so that path moves on at once; the others wait 2 s.
            assertEquals(launch == 3, beforeTimer != null)
            // nextStartedActivity consumes what it returns, so each launch reads it at most once,
            // from whichever check found it.
            assertEquals(MainActivity::class.java.name, (beforeTimer ?: started.nextStartedActivity).component!!.className)
            // The count grows by one per launch: 1, then 2, then 3.
            assertEquals(launch, prefs.getInt("appOpenAdCount", 0))
            // The app goes to the background before the next launch.
            splash.pause().stop().destroy()
        }
    }

    @Test
    fun aNewerVersionOnTheServerBringsTheUpdateDialogAndTheSameVersionDoesNot() {
        launch(launcherIntent())
        // Waiting for this key gives the first launch time to handle the server's config before
        // the dialog's absence is checked.
        assertTrue(idleUntil { prefs.contains("nativAd") })
        assertFalse(updateDialogShown())

        // This is the server's live data object, so editing it changes what the next launch
        // receives.
        val config = server.market.data.getAsJsonObject("app").getAsJsonObject("config")
        // The server now reports a newer current_version than the first launch saw.
        config.addProperty("current_version", "2")
        launch(launcherIntent())
        assertTrue(idleUntil { updateDialogShown() })
        // last() picks the dialog of the second launch, in case earlier ones are still listed.
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<TextView>(R.id.tvTitle)?.text == "New Version Available" }
        assertEquals(config.get("update_text").asString, dialog.findViewById<TextView>(R.id.tvUpdateInfo)!!.text.toString())
        // Cancel is visible, so the user can dismiss this update prompt.
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(R.id.tvCancel)!!.visibility)
        // Tapping update must close the dialog and start a view of the store page for this
        // package.
        dialog.findViewById<TextView>(R.id.tvUpdate)!!.performClick()
        assertFalse(dialog.isShowing)
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=" + context.packageName, store.dataString)
    }

    @Test
    fun aDataMessageWithType2ThenALaunchFromItsNotificationOpensHotStocks() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // A data message; type "2" is the value this test expects to route to Hot stocks.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "2")
            putString("title", "Hot stocks")
            putString("message", "New hot stocks today")
        }))
        val manager = context.getSystemService(NotificationManager::class.java)
        // single() fails if the service posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        // Launches the intent that a tap on the notification would start.
        val main = launch(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(idleUntil { shownFragment(main) is HotStocksFragment })
        assertEquals(R.id.menu_hotStocks, main.binding.navigationView.selectedItemId)
        // Once acted on, the stored type is left as an empty string rather than removed.
        assertEquals("", prefs.getString("type", null))
    }

    @Test
    fun backReturnsFromCorporateActionsToHomeAndLeavesTheAppFromHome() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // Type "5" is the value this test expects to route to corporate actions.
            putString("type", "5")
            putString("message", "Dividends announced")
        }))
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val main = launch(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(idleUntil { shownFragment(main) is CorporateActionsFragment })
        // The first back press only swaps corporate actions for Home; the activity stays alive.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownFragment(main) is HomeTabFragment)
        assertFalse(main.isFinishing)
        // A back press from Home finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun deviceRegistrationPostsTheStoredTokenOnceAndNotAgainAfterSuccess() {
        launch(launcherIntent())
        // Lets the splash's two-second wait run out so the launch goes on into MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // deviceAdd turns true only after the registration request has succeeded.
        assertTrue(idleUntil { prefs.getBoolean("deviceAdd", false) })
        val token = prefs.getString("pushToken", "")!!
        assertTrue(token.isNotEmpty())
        // Exactly one registration was posted, and its key ends with the stored token.
        assertEquals(setOf("28/$token"), server.devices)
        // The sent token is copied to old_push_token; the second launch below must then post
        // nothing.
        assertEquals(token, prefs.getString("old_push_token", ""))

        // Emptied so that any post made by the second launch would show up.
        server.devices.clear()
        launch(launcherIntent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // False here means the one-second wait ran out with the set still empty.
        assertFalse(idleUntil(1000) { server.devices.isNotEmpty() })
    }

    @Test
    fun aDeniedNotificationPermissionIsCountedAndEndsThePromptsOfThisRun() {
        // Reset so the final assertion shows that the denial path itself sets the flag.
        StockScreener.adsInitialized = false
        // With notifications turned off, the launch asks for POST_NOTIFICATIONS.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = launch(launcherIntent())
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Delivers the denial as the system would after the permission dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(1, prefs.getInt("notiDeniedCount", 0))
        assertTrue(StockScreener.adsInitialized)
    }

    @Test
    fun eachBottomNavigationItemShowsItsScreen() {
        val main = launch(launcherIntent())
        val nav = main.binding.navigationView
        // Home comes last, so every item is tapped from a different screen and Home is reached
        // again at the end.
        for ((item, screen) in listOf(
            R.id.menu_hotStocks to HotStocksFragment::class.java,
            R.id.menu_fii_dii to FiiDiiFragment2::class.java,
            R.id.menu_businessNews to NewsDashFragment::class.java,
            R.id.menu_more to MoreFragment::class.java,
            R.id.menu_home to HomeTabFragment::class.java
        )) {
            nav.findViewById<View>(item)!!.performClick()
            // Lets the fragment transaction commit before the shown screen is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isInstance(shownFragment(main)))
            // requireView fails when there is no view, and isShown requires it to be actually
            // visible.
            assertTrue(shownFragment(main)!!.requireView().isShown)
            assertEquals(item, nav.selectedItemId)
        }
    }
}
