/*
 * The names under which app/repo/CompanyIdFetcher.kt calls jsoup's page fetch (its
 * HttpConnection request and response, its parser and DataUtil's charset helpers), pointed at
 * jsoup's public API. The request runs through the app's one OkHttpClient (app.net.ApiClient), so
 * the api.base.url setting reaches it like every other request.
 */
package sc

import app.net.ApiClient
import okhttp3.Request
import org.jsoup.HttpStatusException
import org.jsoup.nodes.Document
import org.jsoup.parser.ParseErrorList
import org.jsoup.parser.ParseSettings
import org.jsoup.parser.Parser
import java.io.InputStream
import java.io.Reader
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.IllegalCharsetNameException

/** A page request: its address (a), its method (b, 1 = GET) and the parser of its page (j). */
class d_2 {
    /**
     * Must be set before g_2.d runs, because that call requires a non-null address.
     */
    var a: URL? = null
    var b = 1
    val j = PageParser()
}

/** The HTML parser as the request carries it: tree builder (a), errors of the last parse (b), settings (c). */
class PageParser {
    val a = PageTreeBuilder()
    var b: ParseErrorList = ParseErrorList.noTracking()
    val c: ParseSettings = ParseSettings.htmlDefault
}

/**
 * Builds a fresh HTML parser with the given settings on every call and reads the whole input with
 * it.
 */
class PageTreeBuilder {
    /** Parses the page read from input; relative links resolve against baseUri. */
    fun d(input: Reader, baseUri: String, errors: ParseErrorList, settings: ParseSettings): Document =
        Parser.htmlParser().settings(settings).parseInput(input, baseUri)
}

/**
 * A fetched page: its final address (a), its body (e, then f as a stream), the charset of its
 * Content-Type (g), whether it was fetched (i) and whether its stream was read (j), and the
 * request (l).
 */
class PageResponse(val a: URL, var e: ByteBuffer?, var g: String?, val l: d_2) {
    var f: InputStream? = null
    /**
     * Always true here, because g_2.d builds a PageResponse only after a 2xx answer.
     */
    val i = true
    var j = false
}

/** The connection that runs a request. */
class g_2 {
    companion object {
        /** GETs the page; a status outside 2xx fails as jsoup's fetch does. */
        fun d(req: d_2, previous: PageResponse?): PageResponse {
            // Each call sends a new blocking GET through the shared client, so it has to run off
            // the main thread.
            val call = ApiClient.client.newCall(Request.Builder().url(req.a!!).get().build())
            // use closes the response, so the whole body is read into memory before the block
            // returns.
            call.execute().use { response ->
                val url = response.request.url.toUrl()
                if (!response.isSuccessful) {
                    throw HttpStatusException("HTTP error fetching URL", response.code, url.toString())
                }
                // A response without a body becomes an empty buffer rather than null.
                val body = response.body?.bytes() ?: ByteArray(0)
                // The charset comes only from the Content-Type header. For example, "text/html;
                // charset=UTF-8" gives UTF-8, while a missing header or an unsupported name gives
                // null.
                return PageResponse(url, ByteBuffer.wrap(body), b_2.a(response.header("Content-Type")), req)
            }
        }
    }
}

/** DataUtil's charset helpers and its byte-order-mark result. */
object b_2 {
    /** A charset found from a byte order mark (a) and the number of its bytes to skip (b). */
    class a_2(val a: String, val b: Int)

    /**
     * Case-insensitive. It takes the value after charset= and an optional opening quote, up to
     * whitespace, a comma, a semicolon or a quote. For example, Charset="utf-8" yields utf-8.
     */
    private val charsetPattern = Regex("(?i)\\bcharset=\\s*(?:[\"'])?([^\\s,;\"']*)")

    /** The charset named by a Content-Type value, if it is one this machine supports. */
    fun a(contentType: String?): String? {
        /**
         * Gives null when there is no Content-Type or no charset in it.
         */
        val name = contentType?.let { charsetPattern.find(it)?.groupValues?.get(1) } ?: return null
        return b(name)
    }

    /** The charset name, trimmed, if it is supported; else null. */
    fun b(cs: String?): String? {
        if (cs.isNullOrEmpty()) return null
        // Removes quotes anywhere in the name, so "'UTF-8'" becomes UTF-8.
        val name = cs.trim().replace(Regex("[\"']"), "")
        return try {
            if (Charset.isSupported(name)) name else null
        } catch (e: IllegalCharsetNameException) {
            null
        }
    }
}
