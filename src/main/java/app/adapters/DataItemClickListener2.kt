/*
 * Click handler for one row of ScreenerAdapter3: it takes the adapter's clickListener once when
 * built and, on each click, passes that row's StockDetails to onStockClick; position is not kept.
 */
package app.adapters

import android.view.View
import app.corporate.StockDetails
import app.adapters.ScreenerAdapter3.OnStockClickListener as OnSelectListener

class DataItemClickListener2 (
    adapter: ScreenerAdapter3,
    StockDetails: StockDetails,
    position: Int

) : View.OnClickListener {
    private val listener: OnSelectListener

    val StockDetails:StockDetails
    val adapter:ScreenerAdapter3
    init{
        this.adapter = adapter
        listener = adapter.clickListener
        this.StockDetails = StockDetails

    }
    override fun onClick(v: View?) {

        val stockDetails = StockDetails
        listener.onStockClick(stockDetails)

    }
}
