/* The jsoup node types and members under the names app/repo/CompanyIdFetcher.kt uses. */
package uc

import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.XmlDeclaration
import java.nio.charset.Charset

/**
 * These are type aliases, so these names and the jsoup types can be used interchangeably; o and
 * l_2 both mean XmlDeclaration.
 */
typealias f_2 = Document
typealias o = XmlDeclaration
typealias l_2 = XmlDeclaration

/** The document's output settings. */
val Document.y: Document.OutputSettings
    get() = outputSettings()

/** The charset the document is written in. */
var Document.OutputSettings.r: Charset
    get() = charset()
    set(value) {
        // Changes the charset the document is written out in; it does not change how the page was
        // read.
        charset(value)
    }

/**
 * Counts direct children only.
 */
fun Node.g(): Int = childNodeSize()

fun Node.k(): List<Node> = childNodes()

/** The value of an attribute, "" when absent. */
fun Node.c(key: String): String = attr(key)

fun Element.m(key: String): Boolean = hasAttr(key)

fun XmlDeclaration.u(): String = name()
