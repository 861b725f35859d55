/*
 * Passes a click to the adapter's listener with the stored position and app list.
 */
package app.adapters

import android.view.View

class PositionClickListener(@JvmField val owner: AppListAdapter, @JvmField val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.listener.onAppClicked(position, owner.apps)
    }
}
