/*
 * Robolectric tests for the More tab of MainActivity and the screens its rows open. Each test
 * launches the app from its launcher intent against a StubApiServer and taps a row. It then checks
 * the started intent, dialog, fragment or stored preference. Expected texts are read back from the
 * server's market data through app, so they follow whatever the server serves. Tests that change
 * that data, the network or api.base.url do so before the screen sends its request. stopServer
 * resets the night mode, which AppCompatDelegate holds for the whole process.
 */
package app.screen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.idleUntil
import com.dalrotra.stockscreener.launch
import com.dalrotra.stockscreener.launcherIntent
import com.dalrotra.stockscreener.screenTexts
import com.dalrotra.stockscreener.view.activity.AboutUsActivity
import com.dalrotra.stockscreener.view.activity.FeedbackActivity
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.dalrotra.stockscreener.view.activity.MoreNewsActivity
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    /**
     * The Robolectric application, used for package info, string resources and the shared
     * preferences file the app writes.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        // Resets Prefs.instance so that no Prefs object from an earlier test is reused in this
        // one.
        Prefs.instance = null
        // A device creates the manifest's providers (Picasso's merged one among them) at process start.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Port 0 lets the system pick a free port, and baseUrl reports the one actually bound.
        server = StubApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        // The theme test sets the default night mode to YES. Without this reset, every later test
        // in the same process would start in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        System.clearProperty("api.base.url")
        server.stop()
    }

    /** Launches the app and taps More in the bottom navigation. */
    private fun openMore(): MainActivity {
        // openMore: after the click, idling the main looper runs the pending fragment transaction,
        // so frame_layout holds MoreFragment by the time of the assertion.
        val main = launch(launcherIntent())
        main.binding.navigationView.findViewById<View>(R.id.menu_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(main) is MoreFragment)
        return main
    }

    /**
     * The fragment currently placed in MainActivity's main container.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.frame_layout)

    /** Taps the row of More and starts the activity it asks for. */
    private fun <T : android.app.Activity> tapToActivity(main: MainActivity, row: Int, type: Class<T>): T {
        main.findViewById<View>(row).performClick()
        // Robolectric records started activities instead of running them. nextStartedActivity
        // hands back a recorded intent and consumes it, so each call sees a new one.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // The recorded intent is built and set up by hand, which takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The server's app section: the source of the about-us entries and news posts these screens
     * are expected to show.
     */
    private val app get() = server.market.data.getAsJsonObject("app")

    @Test
    fun theVersionOfTheInstalledAppIsShown() {
        val main = openMore()
        // The expected text is built from the installed package's versionName, not a fixed string.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        assertEquals("Version : $version", main.findViewById<TextView>(R.id.tvVersion).text.toString())
    }

    @Test
    fun feedbackOpensTheFeedbackScreen() {
        tapToActivity(openMore(), R.id.llFeedback, FeedbackActivity::class.java)
    }

    @Test
    fun allowNotificationsAsksForThePermission() {
        val main = openMore()
        val allow = main.findViewById<View>(R.id.idAllowNoti)
        assertTrue(allow.isShown)
        // The permission request is compared by identity before and after the click. This proves
        // the click made a new request, rather than the test seeing an older one.
        val before = shadowOf(main).lastRequestedPermission
        allow.performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(request !== before)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
    }

    @Test
    fun theDisclaimerOpensInADialogThatOkCloses() {
        val main = openMore()
        main.findViewById<View>(R.id.llDisclaimer).performClick()
        // The dialog shown last, which here is the one the disclaimer row opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(context.getString(R.string.disclaimer_info), dialog.findViewById<TextView>(R.id.message).text.toString())
        dialog.findViewById<View>(R.id.confirm_btn).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aboutUsShowsTheServersTextAndAppsAndRatesAndSharesTheApp() {
        val about = tapToActivity(openMore(), R.id.llAbout, AboutUsActivity::class.java)
        // Only the first aboutUs entry is checked: its apps, title and description.
        val content = app.getAsJsonArray("aboutUs")[0].asJsonObject
        val names = content.getAsJsonArray("apps").map { it.asJsonObject.get("app_name").asString }
        // The about content arrives asynchronously, so the looper is driven until every app name
        // is on screen.
        assertTrue(idleUntil { screenTexts(about).containsAll(names) })
        // An app that is not installed opens its store page; "View all apps" the developer's page.
        about.binding.rvApps.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llApp).performClick()
        // The package name of the first app row, which the expected store address ends with.
        val first = content.getAsJsonArray("apps")[0].asJsonObject.get("package_name").asString
        assertEquals("https://play.google.com/store/apps/details?id=$first", shadowOf(about).nextStartedActivity.dataString)
        // The "View all apps" row sits after the last app, at position names.size, so the list
        // scrolls there to bind it.
        about.binding.rvApps.scrollToPosition(names.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(context.getString(R.string.view_all_apps) in screenTexts(about))
        about.binding.rvApps.findViewHolderForAdapterPosition(names.size)!!.itemView.findViewById<View>(R.id.llViewAllApps).performClick()
        assertTrue(shadowOf(about).nextStartedActivity.dataString!!.startsWith("https://play.google.com/store/apps/dev?id="))
        // J43 from here: Send feedback opens the feedback screen.
        about.binding.idTvSendFeedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        // The title must match exactly. The shown content, once trimmed, need only occur within
        // the server's description.
        assertEquals(content.get("title").asString, about.binding.tvTitle.text.toString())
        assertTrue(content.get("description").asString.contains(about.binding.tvContent.text.toString().trim()))

        // J45: Rate opens the app's store page.
        about.binding.idTvRating.performClick()
        // The store address built with this app's own package name. Rate opens it, and share sends
        // it.
        val store = "https://play.google.com/store/apps/details?id=" + context.packageName
        assertEquals(store, shadowOf(about).nextStartedActivity.dataString)
        // J46: the header's share icon sends the store link through a chooser.
        about.binding.header.ivIcon.performClick()
        val chooser = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT. The typed getParcelableExtra
        // overload is the API 33 form.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theAppsNewsListsTheServersPostsPageByPageAndAPhotoOpensTheViewer() {
        val news = tapToActivity(openMore(), R.id.llNews, MoreNewsActivity::class.java)
        val titles = app.getAsJsonArray("news").map { it.asJsonObject.get("title").asString }
        // listed: titles of the NewsItem2 rows only, so a loading row or any other row type does
        // not count.
        fun listed() = news.newsAdapter.items.mapNotNull { (it as? app.corporate.NewsItem2)?.title }
        // The first page holds the first 10 server titles.
        assertTrue(idleUntil { listed() == titles.take(10) })

        val list = news.binding.idRvNews
        // Scrolling to the last row makes the activity ask for the following pages. The wait ends
        // when every server title is listed, and endReached must then be set.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(idleUntil { listed() == titles })
        assertTrue(news.endReached)

        // The first photo post: its grid's first photo opens the full-screen viewer.
        val photoPost = titles.indexOf(app.getAsJsonArray("news").first { it.asJsonObject.get("content_type").asString != "text" }.asJsonObject.get("title").asString)
        list.scrollToPosition(photoPost)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(photoPost)!!.itemView
        val photos = row.findViewById<RecyclerView>(R.id.photosView)
        assertTrue(photos.isShown)
        // Tapping the first photo in that post's grid opens a dialog holding a PhotoView.
        photos.getChildAt(0).findViewById<View>(R.id.ivNewsImage).performClick()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        assertNotNull(viewer.findViewById<PhotoView>(R.id.imageView))
    }

    @Test
    fun navAndTopSipSchemesLoadTheirPagesInTheWebView() {
        val main = openMore()
        main.findViewById<View>(R.id.llNav).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = shown(main) as NavFragment
        // The WebView shadow records the last URL loaded, which must be the fragment's own url.
        assertEquals(nav.url, shadowOf(nav.binding.idNavWebView as android.webkit.WebView).lastLoadedUrl)
        assertTrue(nav.url.startsWith("https://m.investwell.in/hc/newnav.jsp"))

        // Back returns to More so the next row can be tapped.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.llTopSchemas).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val top = shown(main) as TopSchemesFragment
        val web = top.requireView().findViewById<android.webkit.WebView>(R.id.idWebView)
        // Top schemes loads a fixed address with its bid parameter.
        assertEquals("https://m.investwell.in/hc/sipperformencereport.jsp?bid=10003", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theChosenDarkThemeIsAppliedAndKeptAfterARestart() {
        val main = openMore()
        main.findViewById<View>(R.id.idllUiMode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is a child fragment of MoreFragment, found by its tag.
        val dialog = (shown(main) as MoreFragment).childFragmentManager.findFragmentByTag("UiModeDialog") as app.util.UiModeDialogFragment
        val card = dialog.requireView()
        // No theme is stored yet, so the system option starts checked.
        assertTrue(card.findViewById<android.widget.RadioButton>(R.id.systemModeRadio).isChecked)
        card.findViewById<View>(R.id.darkModeRadio).performClick()
        card.findViewById<View>(R.id.tvPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The choice is saved as "DarkMode" under themeMode in the StockTipsSharedPref file, the
        // same file PrefsTest checks.
        assertEquals("DarkMode", context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE).getString("themeMode", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new process starts with the default mode; the launch applies the stored one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        val again = openMore()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The relaunched activity's configuration carries the night bit, and its theme icon comes
        // from the ic_night resource.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, again.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        val icon = again.findViewById<android.widget.ImageView>(R.id.idIvTheme)
        assertEquals(R.mipmap.ic_night, shadowOf(icon.drawable).createdFromResId)
    }
    @Test
    fun offlineAboutUsAndTheAppNewsSayNoConnectionAndShowNothing() {
        // With no active network, each screen shows the check-connection toast instead of loading.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, Intent(context, AboutUsActivity::class.java)).setup().get()
        assertEquals(context.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
        val news = Robolectric.buildActivity(MoreNewsActivity::class.java, Intent(context, MoreNewsActivity::class.java)).setup().get()
        // Two toasts: one from the about screen and one from the news screen.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(context.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        // The apps list never got an adapter, and the news adapter stays empty.
        assertEquals(null, about.binding.rvApps.adapter)
        assertTrue(news.newsAdapter.items.isEmpty())
    }

    @Test
    fun anEmptyNewsFeedShowsTheServersMessage() {
        // Empties the news array in place, so the server answers with no posts.
        app.getAsJsonArray("news").removeAll { true }
        val news = Robolectric.buildActivity(MoreNewsActivity::class.java, Intent(context, MoreNewsActivity::class.java)).setup().get()
        // The empty answer arrives asynchronously, so the test waits for the toast.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "No news found" })
        assertTrue(news.newsAdapter.items.isEmpty())
    }

    @Test
    fun aboutUsHidesItsSectionWhenTheServerCannotBeReached() {
        // Binds a free port and closes it at once. The port number is then known, but nothing
        // listens there, so connections are refused.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty("api.base.url", "http://127.0.0.1:$closed/")
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, Intent(context, AboutUsActivity::class.java)).setup().get()
        // The about section is set to GONE once the failed request returns.
        assertTrue(idleUntil { about.binding.idLLAbout.visibility == View.GONE })
        assertEquals(null, about.binding.rvApps.adapter)
    }
}
