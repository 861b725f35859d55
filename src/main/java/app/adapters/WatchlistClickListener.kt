/*
 * Passes a click on a news row to the given NewsAdapter4's onNewsListener, along with its
 * NewsArticle2.
 */
package app.adapters

import android.view.View
import app.corporate.NewsArticle2

class WatchlistClickListener(
    val adapter: NewsAdapter4,
    val item: NewsArticle2
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onNewsListener.onNewsClick(item)
    }
}
