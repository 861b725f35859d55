/*
 * Forwards a click on an app row to the adapter's listener, passing the captured position and the
 * adapter's whole app list.
 */
package app.adapters

import android.view.View

class AppRowClickListener(
    private val adapter: AppListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onAppClicked(position, adapter.apps)
    }
}
