/* jsoup's argument checks under the names app/repo/CompanyIdFetcher.kt uses. */
package y5

import org.jsoup.helper.Validate

/**
 * Each check throws when its string is null or empty, or its object is null; e adds the given
 * message.
 */
object a_2 {
    fun e(string: String?, message: String) = Validate.notEmpty(string, message)

    fun d(string: String?) = Validate.notEmpty(string)

    fun f(obj: Any?) = Validate.notNull(obj)
}
