/*
 * Handles the result of a stock search page request on SearchStockNewActivity. With reload false
 * the request is a fresh search, and with reload true it is a further page from endless scrolling.
 * Results fill the adapter, and the callback toggles the list, no-data and server-error views. It
 * also updates isSearching and isRefreshing, the flags that EndlessScrollListener reads as loading
 * and last-page.
 */
package app.ui

import app.util.hide
import app.util.show
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status as ApiStatus
import app.util.AppUtils
import app.corporate.StockSummary
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.SearchStockNewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsLoadCallback(
    private val activity: SearchStockNewActivity,
    private val reload: Boolean
) : (ApiResult) -> Unit {

    override fun invoke(result: ApiResult) {
        when (result.status) {
            ApiStatus.SUCCESS -> {
                val binding = activity.binding
                binding.serverErrorView.idllServerError.hide()
                // Hiding the progress dialog is posted to the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch { AppUtils.hideProgressDialog() }
                val newsList = result.data as List<StockSummary>?
                AppUtils.logMessage("getStockNewsApi : " + Gson().toJson(newsList))
                if (!newsList.isNullOrEmpty()) {
                    binding.idRvSearch.show()
                    binding.idNoDataExist.idllNoDataExist.hide()
                    // The activity's pageSize is compared below with the number of full 10-item
                    // pages now in the adapter.
                    val previous = activity.pageSize
                    if (reload) {
                        val adapter = activity.onDataAdapter
                        // For a further page, the adapter's last item is removed and isSearching
                        // is cleared, so scrolling can request again.
                        adapter.removeLastItem()
                        activity.isSearching = false
                        if (newsList.isNotEmpty()) {
                            adapter.addItems(newsList)
                            // a full page may be followed by more, unless the adapter already holds more pages than were requested
                            if (newsList.size >= 10) {
                                // Example: pageSize 1 with 20 items after the add gives 20 / 10 =
                                // 2. Since 1 < 2, isRefreshing becomes true and scrolling stops. A
                                // page of fewer than 10 items always sets it.
                                if (previous < adapter.itemCount / 10) {
                                    activity.isRefreshing = true
                                }
                            } else {
                                activity.isRefreshing = true
                            }
                        }
                    } else if (newsList.isNotEmpty()) {
                        AppUtils.logMessage("no reload")
                        // A fresh search builds the recycler view before items are added.
                        SearchStockNewActivity.setupRecyclerView(activity)
                        val adapter = activity.onDataAdapter
                        adapter.addItems(newsList)
                        if (newsList.size >= 10) {
                            if (previous < adapter.itemCount / 10) {
                                activity.isRefreshing = true
                            }
                        } else {
                            activity.isRefreshing = true
                        }
                    }
                } else if (reload) {
                    // An empty further page only removes the adapter's last item.
                    activity.onDataAdapter.removeLastItem()
                } else {
                    binding.idRvSearch.hide()
                    binding.idNoDataExist.idllNoDataExist.show()
                    AppUtils.logMessage("No Data found")
                }
            }
            // LOGOUT and ERROR are handled alike. Only a fresh search changes the views: the list
            // is hidden and the no-data view is shown. When the message matches the timeout string
            // exactly, the server-error view is shown instead.
            ApiStatus.LOGOUT, ApiStatus.ERROR -> {
                CoroutineScope(Dispatchers.Main).launch { AppUtils.hideProgressDialog() }
                val errorMessage = result.message
                if (!reload) {
                    val binding = activity.binding
                    binding.idRvSearch.hide()
                    binding.idNoDataExist.idllNoDataExist.show()
                    if (errorMessage.equals(activity.getString(R.string.timeOutException), false)) {
                        binding.serverErrorView.idllServerError.show()
                        binding.idNoDataExist.idllNoDataExist.hide()
                    }
                }
                AppUtils.logMessage("OnGoing ERROR: $errorMessage")
            }
            else -> { }
        }
    }
}
