/*
 * Forwards a click on its view to the owning NewsAdapter's onNewsListener as onNewsClick with the
 * bound CorporateAction.
 */
package app.adapters

import android.view.View
import app.corporate.CorporateAction

class BulkDealClickListener(private val owner : NewsAdapter, private val item : CorporateAction) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.onNewsListener.onNewsClick(item)
    }
}
