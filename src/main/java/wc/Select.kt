/* jsoup's selector types under the names app/repo/CompanyIdFetcher.kt uses. */
package wc

import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.Elements
import org.jsoup.select.Evaluator
import org.jsoup.select.NodeVisitor
import org.jsoup.select.QueryParser

/**
 * A type alias, so c_2 and Elements are the same type.
 */
typealias c_2 = Elements

/**
 * QueryParser.parse turns a CSS query such as div.title > a into one Evaluator; a malformed query
 * throws.
 */
object f_2 {
    /** The evaluator of a CSS query. */
    fun h(query: String): Evaluator = QueryParser.parse(query)
}

object d_2 {
    /** Matches elements by tag name. */
    fun p_2(tagName: String): Evaluator = Evaluator.Tag(tagName)
}

/** Collects into elements each element under root that the evaluator matches, in document order. */
class a_2(private val root: Element, private val elements: Elements, private val eval: Evaluator) : NodeVisitor {
    /**
     * Called on entering each node. Only matching Elements are added, with root as the match root,
     * and root itself is included when the traversal starts at it.
     */
    override fun head(node: Node, depth: Int) {
        if (node is Element && eval.matches(root, node)) {
            elements.add(node)
        }
    }
}
