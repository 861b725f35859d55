/* The buffered page stream that app/repo/CompanyIdFetcher.kt sniffs for a charset (jsoup's ConstrainableInputStream). */
package tc

import java.io.BufferedInputStream
import java.io.InputStream

/** A buffered stream that can be marked and reset; a buffer size of 0 takes the default. */
class a_2(input: InputStream, bufferSize: Int) : BufferedInputStream(input, if (bufferSize > 0) bufferSize else 8192)
