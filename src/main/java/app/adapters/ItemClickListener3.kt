/*
 * Forwards a click on a view to the given StockListAdapter's onResultListener, passing the
 * FinancialStatement the listener was built with.
 */
package app.adapters

import android.view.View
import app.corporate.FinancialStatement
import app.adapters.StockListAdapter as FinancialStatementAdapter

class ItemClickListener3(private val adapter: FinancialStatementAdapter, private val item: FinancialStatement) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onResultListener.onResult(item)
    }
}
