/*
 * Robolectric tests of MarketDataViewModel.getStockPage against local HTTP servers. await() runs
 * the main looper until the LiveData holds a result that is not Loading. The tests then check two
 * things: how a search pages through the stub's company list, and the message produced for a 403,
 * a 500, a 204 and a request that never gets an answer.
 */
package app.api.jobs

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import app.result.ApiResult
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubApiServer
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MarketDataViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val viewModel = MarketDataViewModel()

    @After
    fun clearBaseUrl() {
        System.clearProperty("api.base.url")
    }

    /** Runs the main looper until the request has published its result. */
    private fun <T> await(data: LiveData<ApiResult<T>>): ApiResult<T> {
        // Twenty seconds leaves room for the slow case, which ends only when the client gives up
        // waiting.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && value !is ApiResult.Loading) return value
            assertTrue("no result in time", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun searchGivesTheCompaniesWhoseNamesMatchPageByPage() {
        val server = StubApiServer.start(0)
        try {
            System.setProperty("api.base.url", server.baseUrl())
            val expected = server.market.companies().map { it.get("name").asString }.filter { it.contains("bank", true) }
            assertTrue(expected.size > 2)
            // With 5 matches and page size 2, this asks for pages 1 to 3, which must hold 2, 2 and
            // 1 names. With 4 matches, page 3 must be empty.
            val pages = (1..expected.size / 2 + 1).map { page ->
                await(viewModel.getStockPage(context, "bank", page.toString(), "2")).data!!.map { it.name!! }
            }
            // Sorting drops the server's order, so this checks only that the pages together hold
            // exactly the matching names.
            assertEquals(expected.sorted(), pages.flatten().sorted())
            assertTrue(pages.dropLast(1).all { it.size == 2 })
            assertEquals(expected.size % 2, pages.last().size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun failuresGiveTheMessagesTheScreensShow() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            when (exchange.requestURI.query.substringAfter("term=").substringBefore("&")) {
                "forbidden" -> exchange.sendResponseHeaders(403, -1)
                "broken" -> exchange.sendResponseHeaders(500, -1)
                "empty" -> exchange.sendResponseHeaders(204, -1)
                else -> return@createContext // never answers
            }
            // Only answered exchanges are closed. The else branch returns first and leaves the
            // request hanging until the client times out.
            exchange.close()
        }
        server.start()
        try {
            System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/")
            fun messageFor(term: String) = await(viewModel.getStockPage(context, term, "1", "10")).let {
                assertTrue(it is ApiResult.ApiError)
                it.message
            }
            assertEquals("403 Forbidden Error", messageFor("forbidden"))
            assertEquals("", messageFor("broken"))
            assertEquals("No Content", messageFor("empty"))
            assertEquals("timeout", messageFor("slow"))
        } finally {
            server.stop(0)
        }
    }
}
