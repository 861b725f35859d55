/*
 * Forwards a click on a row view to the owning adapter's screener listener, passing the tile
 * captured at construction.
 */
package app.adapters

import android.view.View

import app.corporate.MarketTile as ScreenerData

class DataClickListener(
    @JvmField val owner: ScreenerAdapter,
    @JvmField val data: ScreenerData,
    position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.screenerDataClickListener.onItemClick(data)
    }
}
