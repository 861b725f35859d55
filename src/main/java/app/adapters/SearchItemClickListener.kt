/*
 * Click handler for one search result: it takes SearchAdapter2's listener once when built and
 * passes its StockSummary to onSearchDataClick on every click.
 */
package app.adapters

import android.view.View
import app.corporate.StockSummary

class SearchItemClickListener(adapter: SearchAdapter2, item: StockSummary) : View.OnClickListener {
    private val listener: SearchAdapter2.OnSearchDataListener

    val item:StockSummary
    init{
        listener = adapter.listener
       this.item = item

    }
    override fun onClick(v: View?) {
        listener!!.onSearchDataClick(
            item
        )
    }
}
