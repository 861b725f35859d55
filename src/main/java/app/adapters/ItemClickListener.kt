/*
 * Forwards a row click to the owning AllStocksAdapter's listener, passing that row's
 * SecurityInfo2.
 */
package app.adapters

import android.view.View
import app.corporate.SecurityInfo2

class ItemClickListener(private val owner: AllStocksAdapter, private val item: SecurityInfo2) : View.OnClickListener {
    override  fun onClick(v: View) {
        owner.listener.onNewsClick(item)
    }
}
