/*
 * Predicate matching ChartPeriod2 entries whose changePercent is null.
 */
package app.screen

import app.corporate.ChartPeriod2

internal object NullErrorPredicate : (ChartPeriod2) -> Boolean {
    override operator fun invoke(it: ChartPeriod2) = it.changePercent == null
}
