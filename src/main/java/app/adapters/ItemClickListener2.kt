/*
 * Forwards a click to the adapter listener's onNewsClick with the bound NewsItem.
 */
package app.adapters

import android.view.View
import app.corporate.NewsItem

class ItemClickListener2(private val adapter: NewsAdapter2, private val item: NewsItem) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onNewsClick(item)
    }
}
