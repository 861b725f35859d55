/* jsoup's parse-error list under the name app/repo/CompanyIdFetcher.kt uses. */
package vc

import org.jsoup.parser.ParseErrorList

/** A list that keeps up to maxSize parse errors; 0 keeps none. */
fun e_2(maxSize: Int): ParseErrorList =
    if (maxSize > 0) ParseErrorList.tracking(maxSize) else ParseErrorList.noTracking()
