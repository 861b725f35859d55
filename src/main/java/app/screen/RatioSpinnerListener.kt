/*
 * Stores each spinner selection in the fragment's selectedType, then reloads the screener for the
 * current sector and the lowercased type. While the shared skipFirst flag is set, the callback
 * only clears the flag and loads nothing.
 */
package app.screen

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref
import app.screen.HotStocksFragment as ScreenerFragment

/** Spinner item-selected listener for [ScreenerFragment]; skips loading while [skipFirst] is set. */
class RatioSpinnerListener(
    private val fragment: ScreenerFragment,
    private val list: List<String>,
    private val skipFirst: Ref.BooleanRef
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
        // The type is stored even on the skipped callback, so a later load uses it.
        fragment.selectedType = list[pos]
        if (!skipFirst.element) {
            fragment.loadScreener(fragment.selectedSector, fragment.selectedType.lowercase(), false)
        } else {
            skipFirst.element = false
        }
    }
    override fun onNothingSelected(p: AdapterView<*>?) = Unit
}
