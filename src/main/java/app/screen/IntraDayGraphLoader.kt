/*
 * When invoked as a suspend lambda, it reloads the owner's chart for its currentDate and
 * selectedDate, both of which must be non-null.
 */
package app.screen

import kotlinx.coroutines.CoroutineScope

class IntraDayGraphLoader(private val owner: StockDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        owner.fetchChartData(owner.currentDate!!, owner.selectedDate!!)
    }
}
