/*
 * Acts as a suspend block that reads the fragment's current and selected dates and passes both to
 * its chart fetch; if either date is null, a NullPointerException is thrown before any fetch.
 */
package app.screen

import kotlinx.coroutines.CoroutineScope
import app.screen.StockDetailFragment as OnOverViewFragment

class IntraDayGraphCoroutine(private val fragment: OnOverViewFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentDate = fragment.currentDate!!
        val selectedDate = fragment.selectedDate!!
        fragment.fetchChartData(currentDate, selectedDate)
    }
}
