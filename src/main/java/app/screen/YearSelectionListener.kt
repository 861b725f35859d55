/*
 * Stores the chosen spinner position, as a string, in ProfitLossFragment.selectedIndex and then
 * redraws through populateFinancials, so the redraw runs after the new index is stored.
 */
package app.screen

import android.view.View
import android.widget.AdapterView

/** The year spinner of the profit and loss tab: shows the statement of the chosen year. */
class YearSelectionListener(private val fragment: ProfitLossFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.selectedIndex = position.toString()
        ProfitLossFragment.populateFinancials(fragment)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
