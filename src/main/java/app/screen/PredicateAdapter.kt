/*
 * Wraps the given function as a java Predicate, casting each input to ChartPeriod2 and the result
 * to Boolean.
 */
package app.screen

import java.util.function.Predicate
import app.corporate.ChartPeriod2

internal class PredicateAdapter(private val function: NullErrorPredicate) : Predicate<Any?> {
    override fun test(input: Any?): Boolean {
        return function.invoke(input as ChartPeriod2) as Boolean
    }
}
