/*
 * Static wrappers over Kotlin string functions for Java callers, plus a plain text search that
 * cuts one table out of a page.
 */
package app.util

/**
 * Text helpers the screens call statically.
 */
object StringUtils {
    /** False for a null text. */
    @JvmStatic
    fun contains(text: String?, other: String, ignoreCase: Boolean): Boolean =
        text != null && text.contains(other, ignoreCase)

    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()

    /**
     * Replaces every occurrence as literal text, not as a regex; for example, replace("1,234",
     * ",", "") gives "1234".
     */
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    /**
     * The result_list table of a page, from its opening tag to its closing tag; empty when the
     * page has none.
     */
    @JvmStatic
    fun extractTable(html: String): String {
        // The opening tag must match exactly, so a table whose id attribute is written any other
        // way is not found and the result is empty. The closing search begins at start, so an
        // earlier </table> is never picked. For example, with "<p>x</p>" before the table, start
        // is 8, and the first </table> after it ends the cut.
        val start = html.indexOf("<table id=\"result_list\">")
        if (start < 0) return ""
        val end = html.indexOf("</table>", start)
        return if (end < 0) html.substring(start) else html.substring(start, end + "</table>".length)
    }
}
