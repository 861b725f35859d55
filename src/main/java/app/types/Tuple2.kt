/*
 * Immutable serializable pair whose toString prints both values in parentheses, e.g. (1, a).
 */
package app.types

import java.io.Serializable

data class Tuple2<out A, out B>(val first: A, val second: B): Serializable {
    override fun toString(): String = "($first, $second)"
}
