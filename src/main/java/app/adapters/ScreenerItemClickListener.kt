/*
 * Forwards a click on its view to the owning SearchAdapter's listener as onStockClick with the
 * bound ScreenItem.
 */
package app.adapters

import android.view.View
import app.corporate.ScreenItem

class ScreenerItemClickListener(private val owner: SearchAdapter, private val data: ScreenItem, position: Int) : View.OnClickListener{
    override fun onClick(v: View) {
        owner.listener.onStockClick(data)
    }
}
