/*
 * Handles each result of a paged load of mutual fund holdings for MfHoldingFragment, driving the
 * fragment's list, its trailing loader row and its empty and error views. The reload flag
 * separates the first page from later ones. A first load sets up the list, shows a blocking
 * progress dialog and uses the empty view. A later page only appends items and adjusts the
 * trailing LoadingItem. Paging state lives on the fragment: page, hasLoadedHoldings and
 * hasLoadedRatios are read and written here, and the adapter's items list is edited in place with
 * matching notify calls.
 */
package app.screen

import android.os.Handler
import android.view.View
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.util.hide
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status as ApiStatus
import app.corporate.LoadingItem
import app.corporate.MutualFundHolding
import app.util.AppUtils
import app.screen.SyncTask as NewsDelayRunnable

class RefreshCallback(private val fragment: MfHoldingFragment, private val reload : Boolean) :
    (ApiResult) -> Unit {

    override fun invoke(it: ApiResult) {

        val status = it.statusCode

        when (status) {

            ApiStatus.SUCCESS -> {

                fragment.binding.serverErrorView.idllServerError.apply {
                    hide()
                }

                // This is an unchecked cast: data is taken to be a list of holdings or null.
                val response = it.data as List<MutualFundHolding>?
                val logMsg = "getStockNewsApi : " + Gson().toJson(response)
                AppUtils.logMessage(logMsg)

                if (response != null && response.size > 0) {
                    fragment.binding.idRvMfHoldings.visibility = View.VISIBLE
                    val page = fragment.page

                    if (reload) {
                        // Drop the trailing loader item before appending the next page
                        fragment.adapter?.let { adapter ->
                            val position = adapter.items.size - 1
                            if (adapter.items[position] != null) {
                                adapter.items.removeAt(position)
                                adapter.notifyItemRemoved(position)
                            }
                        }

                        // Cleared on a later page's success, as it is on that page's failure
                        // below.
                        fragment.hasLoadedHoldings = false

                        if (response.size > 0) {
                            fragment.adapter?.addItems(response)
                            // A response of fewer than 10 rows sets hasLoadedRatios, and no loader
                            // row is added.
                            if (response.size < 10) {
                                fragment.hasLoadedRatios = true
                            } else {
                                // Integer division: with page 2 and 20 items now in the adapter,
                                // 20 / 10 = 2 is not above page, so a LoadingItem is appended;
                                // with 30 items, 3 is above 2, so the flag is set instead.
                                if (page < (fragment.adapter?.itemCount
                                        ?: 0) / 10
                                ) {
                                    fragment.hasLoadedRatios = true
                                } else {
                                    fragment.adapter?.let { adapter ->
                                        adapter.items.add(LoadingItem())
                                        adapter.notifyItemInserted(adapter.items.size - 1)
                                    }
                                }
                            }
                        }

                    } else {

                        if (response.size > 0) {
                            AppUtils.logMessage("no reload")
                            // Only the first page calls setupRecyclerView, and it does so before
                            // any items are added.
                            fragment.setupRecyclerView()
                            fragment.adapter?.addItems(response)
                            if (response.size < 10) {
                                fragment.hasLoadedRatios = true
                            } else {
                                if (page < (fragment.adapter?.itemCount
                                        ?: 0) / 10
                                ) {
                                    fragment.hasLoadedRatios = true
                                } else {
                                    fragment.adapter?.let { adapter ->
                                        adapter.items.add(LoadingItem())
                                        adapter.notifyItemInserted(adapter.items.size - 1)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Show the empty view on a first load, otherwise only drop the loader
                    if (!reload) {
                        fragment.binding.idRvMfHoldings.hide()
                        fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                        AppUtils.logMessage("No Data found")
                    }else{
                        fragment.adapter?.let { adapter ->
                            val position = adapter.items.size - 1
                            if (adapter.items[position] != null) {
                                adapter.items.removeAt(position)
                                adapter.notifyItemRemoved(position)
                            }
                        }
                    }
                }

                // Posted after both success branches with a 500 ms delay; Handler() binds to the
                // Looper of the calling thread.
                Handler().postDelayed(
                    NewsDelayRunnable(),
                    500L
                )
            }

            ApiStatus.PROGRESS -> {
                // Only the first load shows a progress dialog; later pages rely on the loader row.
                if (!reload) {
                    val message = fragment.getString(R.string.please_wait)
                    AppUtils.showProgressDialog(
                        fragment.requireActivity(),
                        message
                    )
                }
            }

            else -> {
                // Dismissed on every status other than success and progress, for first and later
                // loads alike.
                AppUtils.dismissDialog()

                val error = it.message

                if (!reload) {
                    fragment.binding.idRvMfHoldings.hide()
                    fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE

                    // A message that contains the timeout string swaps the no-data view for the
                    // server-error view.
                    if (error.contains(fragment.getString(R.string.timeOutException))) {
                        fragment.binding.serverErrorView.idllServerError.apply {
                            visibility = View.VISIBLE
                        }

                        fragment.binding.idNoDataExist.idllNoDataExist.apply {
                            hide()
                        }
                    }
                } else {
                    // A failed later page keeps the trailing loader, which the next page's success
                    // removes, and lets paging be retried.
                    fragment.hasLoadedHoldings = false
                    fragment.page--
                }
                AppUtils.logMessage("OnGoing ERROR: $error")

            }
        }
    }
}
