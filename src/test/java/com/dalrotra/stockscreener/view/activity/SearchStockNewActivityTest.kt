/*
 * Opens SearchStockNewActivity as the search icons do, types "bank" and checks that the result
 * rows show exactly the StubApiServer companies whose names contain that term, ignoring case and
 * order.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.utils.SearchEditText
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
class SearchStockNewActivityTest {
    private lateinit var server: StubApiServer

    @Before
    fun startServer() {
        server = StubApiServer.start(0)
        System.setProperty("api.base.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop()
    }

    /** The names the result rows show, once the request has been answered. */
    private fun shownNames(list: RecyclerView): List<String> {
        // Polls in real time for up to 20 seconds, idling the main looper every 10 ms, because the
        // answer comes over the network from the server rather than from a queued task. It returns
        // as soon as any row exists and reads only the rows laid out as children.
        val end = System.currentTimeMillis() + 20_000
        while (list.childCount == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("no results in time", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.idTvName).text.toString() }
    }

    @Test
    fun typingATermListsTheMatchingCompanies() {
        // As the search icons open it: no extras, no animation.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchStockNewActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val activity = Robolectric.buildActivity(SearchStockNewActivity::class.java, intent).setup().get()

        // Setting the text is all that starts the search; no key or button is pressed.
        activity.findViewById<SearchEditText>(R.id.idSearch).setText("bank")

        val expected = server.market.companies().map { it.get("name").asString }.filter { it.contains("bank", true) }
        // Guards the data: the term must match at least two companies and at most ten.
        assertTrue(expected.size in 2..10)
        assertEquals(expected.sorted(), shownNames(activity.findViewById(R.id.idRvSearch)).sorted())
    }
}
