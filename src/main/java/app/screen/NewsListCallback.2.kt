/*
 * Reacts to each state of a news page request for NewsFragment and updates its RecyclerView,
 * paging flags and error views. While loading, a progress dialog is shown only for non-refresh
 * loads. On success the page is appended to the adapter, and then either the end of the list is
 * marked or a pending placeholder item is added; an empty page hides the list or removes the
 * loading row. On error the list is hidden, or on refresh the page counter is rolled back.
 */
package app.screen

import android.os.Handler
import android.view.View
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.result.StatusMapper
import app.corporate.NewsItem
import app.util.AppUtils
import app.util.StringUtils
import app.util.ViewUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

internal class NewsListCallback(
    private val fragment: NewsFragment,
    private val isOnRefresh: Boolean
) : Function1<ApiResult, Unit> {
    override fun invoke(apiResult: ApiResult) {
        // The raw status is mapped through StatusMapper; statuses other than the handled ones fall
        // through to the empty branch.
        when (StatusMapper.map(apiResult.status)) {
            Status.LOADING -> {
                if (!isOnRefresh) {
                    AppUtils.showProgressDialog(
                        fragment.requireActivity(),
                        fragment.getString(R.string.please_wait)
                    )
                }
            }
            Status.SUCCESS -> {
                val lay_ServerError = fragment.binding.serverErrorView.idllServerError
                ViewUtils.hide(lay_ServerError)
                // Unchecked cast: the data is assumed to be a list of NewsItem or null.
                val onGoingList = apiResult.data as List<NewsItem>?
                AppUtils.logMessage("onGoingList : ${Gson().toJson(onGoingList)}")
                if (onGoingList != null && onGoingList.size > 0) {
                    fragment.binding.idRvNewsData.visibility = View.VISIBLE

                    val totalItems = fragment.pageSize
                    //  Listing data into Adapter
                    if (isOnRefresh) {
                        // A refresh drops the loading row and clears the refreshing flag before
                        // appending the new items.
                        fragment.adapter?.removeLoadingItem()
                        fragment.refreshing = false
                        // A short page, for example 7 items against a page size of 10, means there
                        // are no more pages, so endReached is set; a full page of 10 instead adds
                        // an empty NewsItem as a pending row.
                        if (onGoingList.isNotEmpty()) {
                            fragment.adapter?.addItems(onGoingList)

                            // EndlessScrollListener
                            if (onGoingList.size < totalItems) {
                                fragment.endReached = true
                            } else {
                                fragment.adapter?.addPendingItem(NewsItem())
                            }
                        }
                    } else {
                        if (onGoingList.isNotEmpty()) {
                            AppUtils.logMessage("no reload")
                            fragment.adapter?.addItems(onGoingList)
                            // EndlessScrollListener
                            if (totalItems < (fragment.adapter?.itemCount ?: 0) / 10) {
                                fragment.endReached = true
                            } else {
                                fragment.adapter?.addPendingItem(NewsItem())
                            }
                        }
                    }
                } else {
                    // A null or empty page hides the list on the first load, while on refresh it
                    // only removes the loading row.
                    if (!isOnRefresh) {
                        ViewUtils.hide(fragment.binding.idRvNewsData)
                        AppUtils.logMessage("No Data found")
                    } else {
                        fragment.adapter?.removeLoadingItem()
                    }
                }
                // Runs SyncTask half a second after any success result, on the main looper, since
                // LiveData calls observers on the main thread.
                Handler().postDelayed(SyncTask(), 500)
            }
            Status.ERROR, Status.EXCEPTION -> {
                // The dialog is dismissed on failure whether or not it was shown.
                AppUtils.dismissDialog()
                val strMessage = apiResult.message
                if (!isOnRefresh) {
                    ViewUtils.hide(fragment.binding.idRvNewsData)
                    if (StringUtils.contains(
                            strMessage,
                            fragment.getString(R.string.timeOutException),
                            false
                        )
                    ) {
                        fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    }
                } else {
                    fragment.refreshing = false
                    // On a refresh failure the page counter moves back by one and the refreshing
                    // flag is cleared.
                    fragment.currentPage--
                }
                AppUtils.logMessage("OnGoing ERROR: $strMessage")
            }
            else -> {}
        }
    }
}
