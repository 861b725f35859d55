/*
 * Checks that WebViewActivity, given a NewsArticle extra, shows the article's title in its header
 * and loads the article's link in the WebView. The article is built from the second rss item of
 * the StubApiServer's market and the news source that item points to.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Context
import android.content.Intent
import app.corporate.NewsArticle
import app.util.Prefs
import com.google.gson.Gson
import com.google.gson.JsonObject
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
class WebViewActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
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

    @Test
    fun theArticleLinkOfTheExtraIsLoadedUnderItsTitle() {
        val rss = server.market.list("rss")[1]
        // The rss item's source is an index into newsSources.
        val source = server.market.list("newsSources")[rss.get("source").asInt]
        // The slug lowercases the title and turns each run of other characters into one dash, so
        // "Markets Rally, 5% Up!" gives "markets-rally-5-up-".
        val link = source.get("url").asString + "/markets/" + rss.get("title").asString.lowercase().replace(Regex("[^a-z0-9]+"), "-")
        // The article is built through Gson from the ad_title, ad_link and ad_author keys, so the
        // test relies on NewsArticle mapping those JSON names.
        val article = Gson().fromJson(JsonObject().apply {
            addProperty("ad_title", rss.get("title").asString)
            addProperty("ad_link", link)
            addProperty("ad_author", source.get("name").asString)
        }, NewsArticle::class.java)
        val intent = Intent(context, WebViewActivity::class.java).putExtra("businessNewsData", article)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals(rss.get("title").asString, activity.binding.header.companyName.text.toString())
        assertEquals(link, shadowOf(activity.binding.webView).lastLoadedUrl)
    }
}
