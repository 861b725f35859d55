/*
 * On click, passes the StockSearchItem captured at construction to the adapter's
 * clickListener.onScreenerClicked.
 */
package app.adapters

import android.view.View
import app.corporate.StockSearchItem

class DataItemClickListener(
    private val adapter: ScreenerAdapter2,
    private val data: StockSearchItem,
    position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.clickListener.onScreenerClicked(data)
    }
}
