/*
 * Opens the business-news details screen with an article built from the stub server's first feed
 * entry, then checks the title, description, source credit and image row that the screen shows.
 * Tapping Read more must open the article's link in a viewer and add one to the interstitial ad
 * counter. The article is made by passing JSON with the feed's ad_* field names through Gson, so
 * the extra has the same shape the news list would pass.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import app.corporate.NewsArticle
import app.util.Prefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubApiServer

@RunWith(RobolectricTestRunner::class)
class BusinessNewsDetailsActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        // Cleared so that Prefs takes this test's application and not one held over from an
        // earlier test.
        Prefs.instance = null
        // A device creates Picasso's (merged) provider at process start; it gives Picasso its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Port 0 picks a free port, and baseUrl() then reports the port that was picked.
        server = StubApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop()
    }

    @Test
    fun theArticleOfTheExtraIsShownAndReadMoreOpensItsLinkAndCountsForTheInterstitial() {
        // The extra "businessNewsData" is a NewsArticle as the business-news feed gives it (ad_* fields).
        val rss = server.market.list("rss")[0]
        // The feed entry's source field is an index into newsSources.
        val source = server.market.list("newsSources")[rss.get("source").asInt]
        // Expected link: source url, then /markets/, then the title in lower case with each run of
        // other characters turned into one dash; for example "Sensex Rises 2%" becomes
        // "sensex-rises-2-".
        val link = source.get("url").asString + "/markets/" + rss.get("title").asString.lowercase().replace(Regex("[^a-z0-9]+"), "-")
        val article = Gson().fromJson(JsonObject().apply {
            addProperty("ad_title", rss.get("title").asString)
            // The description is HTML, so the screen is expected to show only its text.
            addProperty("ad_description", "<p>" + rss.get("title").asString + ".</p>")
            addProperty("ad_link", link)
            addProperty("ad_author", source.get("name").asString)
            addProperty("mediaimage", source.get("url").asString + "/logo.png")
        }, NewsArticle::class.java)
        val intent = Intent(context, BusinessNewsDetailsActivity::class.java).putExtra("businessNewsData", article)
        // setup() takes the activity through create, start and resume, so its binding is filled.
        val activity = Robolectric.buildActivity(BusinessNewsDetailsActivity::class.java, intent).setup().get()

        assertEquals(rss.get("title").asString, activity.binding.idTvTitle.text.toString())
        assertEquals(rss.get("title").asString + ".", activity.binding.idTvDesc.text.toString().trim())
        // The credit prefix has no space before the name.
        assertEquals("Source credit:" + source.get("name").asString, activity.binding.idTvAuthor.text.toString())
        assertEquals(View.VISIBLE, activity.binding.idLLPhotos.visibility)

        val prefs = context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
        // Read before the tap, so the check holds whatever value earlier runs left in the counter.
        val count = prefs.getInt("interstitialAdCount", 0)
        activity.binding.idBtnReadMore.performClick()
        // The viewer intent is taken from the activity's own shadow.
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(link, browser.dataString)
        assertEquals(count + 1, prefs.getInt("interstitialAdCount", 0))
    }
}
