/*
 * Turns the constructor string into a URL, passes a request built on it to sc.g_2.d, and reads the
 * body of the response res into a document. The document's character set comes from a byte-order
 * mark, the charset res reports, meta tags or an XML declaration. The code then reads the
 * data-company-id attribute of the first company-info element and wraps it in ApiResult. All work
 * runs on the IO dispatcher, and any Exception, including the IllegalArgumentException thrown for
 * a bad URL or an already read response, becomes an ApiError instead of propagating.
 */
package app.repo

import android.content.Context
import app.result.ApiResult
import org.jsoup.select.NodeTraversor
import org.jsoup.helper.Validate
import uc.c
import uc.g
import uc.k
import uc.m
import uc.r
import uc.u
import uc.y
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringReader
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URI
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset

class CompanyIdFetcher(
    private val context: Context,
    private val ticker: String
) {
    suspend operator fun invoke(): ApiResult<String> {
        try {
            return withContext(Dispatchers.IO) {
                val url = ticker
                y5.a_2.e(url, "Must supply a valid URL")

                val ustr: String = try {
                    var uurl = URL(url)
                    try {
                        val tempurl: String = uurl.toExternalForm().replace(" ", "%20")
                        val turi = URI(tempurl)
                        val cleanurl: String = turi.toASCIIString()
                        uurl = URL(cleanurl)
                    } catch (e: Exception) {
                    }
                    uurl.toExternalForm()
                } catch (e: Exception) {
                    url
                }

                val req = sc.d_2()
                sc.g_2()
                try {
                    req.a = URL(ustr)
                } catch (e: MalformedURLException) {
                    throw IllegalArgumentException("Malformed URL: $url", e)
                }
                Validate.notNull(1, "Method must not be null")
                req.b = 1
                val res = sc.g_2.d(req, null)

                // Parse the fetched page, taking the charset from a BOM, the meta tags or the XML declaration
                if (!res.i) {
                    throw IllegalArgumentException("Request must be executed (with .execute(), .get(), or .post() before parsing response")
                }
                // When res holds body bytes, the stream is rebuilt over them and the read flag j
                // is cleared. Without bytes, a response already read (j is set after parsing) is
                // rejected by the next check.
                val byteData = res.e
                if (byteData != null) {
                    res.f = ByteArrayInputStream(byteData.array())
                    res.j = false
                }
                if (res.j) {
                    throw IllegalArgumentException("Input stream already read and parsed, cannot re-read.")
                }
                val input = res.f
                var charsetName: String? = res.g
                val baseUri = res.a.toExternalForm()
                val parser = (res.l as sc.d_2).j
                val doc: uc.f_2 = if (input != null) {
                    val stream: tc.a_2 = if (input is tc.a_2) input else tc.a_2(input, 0)
                    // The mark allows 5120 bytes, which covers the 5119 copied here plus the one
                    // extra byte read afterwards. A read that reaches the remaining quota writes
                    // only that quota: reads of 4096 and 4096 copy 4096 and then 1023 bytes, 5119
                    // in total.
                    stream.mark(5120)
                    var remaining = 5119
                    val buf = ByteArray(5119)
                    val out = ByteArrayOutputStream(5119)
                    while (true) {
                        val read = stream.read(buf)
                        if (read == -1) {
                            break
                        }
                        if (read >= remaining) {
                            out.write(buf, 0, remaining)
                            break
                        }
                        remaining -= read
                        out.write(buf, 0, read)
                    }
                    val buffer = ByteBuffer.wrap(out.toByteArray())
                    // One more byte shows whether the whole body fit in the peek, and reset
                    // rewinds the stream so the full read below starts again at the first byte.
                    val fullyRead = stream.read() == -1
                    stream.reset()
                    buffer.mark()
                    val bom = ByteArray(4)
                    if (buffer.remaining() >= 4) {
                        buffer.get(bom)
                        buffer.rewind()
                    }
                    var readCharset = "UTF-8"
                    // The first four bytes are compared with the UTF-32, UTF-16 and UTF-8
                    // byte-order marks. The second argument is the number of bytes the stream
                    // skips: 3 for UTF-8 and 0 for the others. A match replaces the charset res
                    // reported.
                    val bomCharset: sc.b_2.a_2? =
                        if (bom[0].toInt() == 0 && bom[1].toInt() == 0 && bom[2].toInt() == -2 && bom[3].toInt() == -1
                            || bom[0].toInt() == -1 && bom[1].toInt() == -2 && bom[2].toInt() == 0 && bom[3].toInt() == 0
                        ) {
                            sc.b_2.a_2("UTF-32", 0)
                        } else if (bom[0].toInt() == -2 && bom[1].toInt() == -1 || bom[0].toInt() == -1 && bom[1].toInt() == -2) {
                            sc.b_2.a_2("UTF-16", 0)
                        } else if (bom[0].toInt() == -17 && bom[1].toInt() == -69 && bom[2].toInt() == -65) {
                            sc.b_2.a_2("UTF-8", 3)
                        } else {
                            null
                        }
                    if (bomCharset != null) {
                        stream.skip(bomCharset.b.toLong())
                        charsetName = bomCharset.a
                    }
                    var parsed: uc.f_2?
                    if (charsetName == null) {
                        val text = Charset.forName("UTF-8").decode(buffer).toString()
                        parser.b = vc.e_2(0)
                        val reader = StringReader(text)
                        val errors = parser.b
                        val settings = parser.c
                        val detected: uc.f_2 = parser.a.d(reader, baseUri, errors, settings)
                        y5.a_2.d("meta[http-equiv=content-type], meta[charset]")
                        val evaluator = wc.f_2.h("meta[http-equiv=content-type], meta[charset]")
                        y5.a_2.f(evaluator)
                        val metaElements = wc.c_2()
                        NodeTraversor.traverse(wc.a_2(detected, metaElements, evaluator), detected)
                        var foundCharset: String? = null
                        for (meta in metaElements) {
                            if (meta.m("http-equiv")) {
                                foundCharset = sc.b_2.a(meta.c("content"))
                            }
                            if (foundCharset == null && meta.m("charset")) {
                                foundCharset = meta.c("charset")
                            }
                            if (foundCharset != null) {
                                break
                            }
                        }
                        // Only when no meta element gave a value, a leading uc.o node whose u() is
                        // xml supplies its encoding attribute.
                        if (foundCharset == null && detected.g() > 0 && detected.k()[0] is uc.o) {
                            val declaration: uc.l_2 = detected.k()[0] as uc.o
                            if (declaration.u() == "xml") {
                                foundCharset = declaration.c("encoding")
                            }
                        }
                        parsed = detected
                        val validCharset = sc.b_2.b(foundCharset)
                        // The quick parse is kept only when the declared charset is absent or
                        // UTF-8 and the peek held the whole body. Any other charset is trimmed and
                        // stripped of quotes, so ' "ISO-8859-1" ' becomes ISO-8859-1, and then the
                        // full read runs.
                        if (validCharset == null || validCharset.equals("UTF-8", ignoreCase = true)) {
                            if (!fullyRead) {
                                parsed = null
                            }
                        } else {
                            charsetName = validCharset.trim().replace(Regex("[\"']"), "")
                            parsed = null
                        }
                    } else {
                        // A charset from the BOM or from res always forces the full read below.
                        y5.a_2.e(
                            charsetName,
                            "Must set charset arg to character set of file to parse. Set to null to attempt to detect from HTML"
                        )
                        parsed = null
                    }
                    val document: uc.f_2
                    // The full read decodes the stream, past any skipped BOM bytes, with the
                    // chosen charset or UTF-8. It records that charset in the document's output
                    // settings, which res.g then copies.
                    if (parsed == null) {
                        if (charsetName != null) {
                            readCharset = charsetName
                        }
                        val reader = InputStreamReader(stream, readCharset)
                        val bufferedReader = BufferedReader(reader, 32768)
                        val errors = vc.e_2(0)
                        parser.b = errors
                        val reparsed: uc.f_2 = parser.a.d(bufferedReader, baseUri, errors, parser.c)
                        val outputSettings = reparsed.y
                        outputSettings.r = Charset.forName(readCharset)
                        document = reparsed
                    } else {
                        document = parsed
                    }
                    stream.close()
                    document
                } else {
                    uc.f_2(baseUri)
                }
                res.g = doc.y.r.name()
                // After res is marked as read and its stream is dropped, a second parse fails
                // unless res still holds body bytes. The stream field is cleared even when close
                // throws.
                res.j = true
                val bodyStream = res.f
                if (bodyStream != null) {
                    try {
                        bodyStream.close()
                    } catch (e: IOException) {
                    } finally {
                        res.f = null
                    }
                }

                // The id is read from the first company-info element of the page
                y5.a_2.d("company-info")
                // Elements matching the company-info evaluator are collected, and only the first
                // one's data-company-id counts. A missing element, a missing attribute or an empty
                // value gives an ApiError.
                val tagEvaluator = wc.d_2.p_2("company-info")
                val companyInfo = wc.c_2()
                NodeTraversor.traverse(wc.a_2(doc, companyInfo, tagEvaluator), doc)
                val companyId = (if (companyInfo.size > 0) companyInfo[0] else null)
                    ?.c("data-company-id")?.toString()
                if (companyId != null && companyId.length > 0)
                    ApiResult.ApiSuccess(companyId)
                else
                    ApiResult.ApiError("")
            }
        } catch (e: Exception) {
            // A socket timeout maps to the localized timeout string, and any other exception
            // reports its message, or its toString when the message is null.
            when {
                e is SocketTimeoutException -> return ApiResult.ApiError(context.getString(R.string.timeOutException))
                else -> return ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}

/** The company id of the page at url, as the jobs call it. */
suspend fun getCompanyId(context: Context, url: String): ApiResult<String> = CompanyIdFetcher(context, url)()
