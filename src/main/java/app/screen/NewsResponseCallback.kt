/*
 * Handles each status of a news request made by CorpActionNewsFragment. Loading shows a progress
 * dialog for first-page loads, success rebuilds or extends the fragment's adapter, and errors
 * either show the no-data or server-error view or roll back paging. isReload tells a later-page
 * response, which is appended, from a first-page one, which is rebuilt. The callback reads and
 * writes the fragment's binding, adapter, page, isLoading and isLastPage directly.
 */
package app.screen

import android.os.Handler
import android.view.View
import app.corporate.CorporateAction
import app.util.AppUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.ApiResult
import app.result.StatusMapper
import app.screen.RefreshTask as RefreshRunnable

/**response callback**/
internal class NewsResponseCallback(
    private val fragment: CorpActionNewsFragment,
    private val isReload: Boolean
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The cast is unchecked, so the element type is only checked when items are used.
        val response = value as ApiResult<List<CorporateAction>>

        when (StatusMapper.code(response.status)) {

            // success
            0 -> {

                // The server-error view is hidden on every success, whether or not any data came
                // back.
                ViewUtils.hide(fragment.binding.serverErrorBinding.root)

                val data = response.data
                AppUtils.logMessage("getStockNewsApi : ${Gson().toJson(data)}")

                if (!data.isNullOrEmpty()) {

                    fragment.binding.recyclerView.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.noDataBinding.root)

                    val pageSize = fragment.pageSize

                    if (isReload) {

                        // A later page first removes the adapter's last row if it is non-null.
                        // After a full page, that row is the blank CorporateAction appended below.
                        fragment.adapter?.let {
                            val lastIndex = it.items.size - 1
                            if (it.items[lastIndex] != null) {
                                it.items.removeAt(lastIndex)
                                it.notifyItemRemoved(lastIndex)
                            }
                        }

                        // Cleared here once the later page has arrived; the error path clears it
                        // too.
                        fragment.isLoading = false

                        if (data.isNotEmpty()) {

                            fragment.adapter?.addNewsItems(data)

                            // A page shorter than pageSize marks the end. For example, 7 items
                            // against 10 sets isLastPage.
                            if (data.size < pageSize) {
                                fragment.isLastPage = true
                            } else {
                                val totalResults = fragment.adapter?.items?.count { it is CorporateAction } ?: 0
                                // The page number is compared with the full pages of actions
                                // shown: page 11 with 110 actions gives 11, and paging goes on.
                                if (fragment.page < totalResults / pageSize) {
                                    fragment.isLastPage = true
                                } else {
                                    // When paging goes on, a blank CorporateAction is appended and
                                    // the insert is reported. The next later-page response removes
                                    // it again.
                                    fragment.adapter?.let {
                                        it.items.add(CorporateAction())
                                        it.notifyItemInserted(it.items.size - 1)
                                    }
                                }
                            }
                        }

                    } else {

                        if (data.isNotEmpty()) {

                            AppUtils.logMessage("no reload")
                            // A first-page response rebuilds the adapter through
                            // setupRecyclerView, so any earlier items are dropped before the new
                            // data is added.
                            fragment.setupRecyclerView()
                            fragment.adapter?.addNewsItems(data)

                            if (data.size < pageSize) {
                                fragment.isLastPage = true
                            } else {
                                // This total uses the adapter's itemCount. With 10 items, 10 / 10
                                // gives 1, and 10 < 1 is false, so a blank item is appended.
                                val totalResults = fragment.adapter?.itemCount ?: 0
                                if (pageSize < totalResults / pageSize) {
                                    fragment.isLastPage = true
                                } else {
                                    fragment.adapter?.let {
                                        it.items.add(CorporateAction())
                                        it.notifyItemInserted(it.items.size - 1)
                                    }
                                }
                            }
                        }
                    }

                } else {

                    // An empty first page swaps the list for the no-data view. An empty later page
                    // only removes the trailing item.
                    if (!isReload) {
                        ViewUtils.hide(fragment.binding.recyclerView)
                        fragment.binding.noDataBinding.root.visibility = View.VISIBLE
                        AppUtils.logMessage("No Data found")
                    } else {
                        fragment.adapter?.let {
                            val lastIndex = it.items.size - 1
                            if (it.items[lastIndex] != null) {
                                it.items.removeAt(lastIndex)
                                it.notifyItemRemoved(lastIndex)
                            }
                        }
                    }
                }

                // After any success, a RefreshTask runs 500 ms later on the current thread's
                // looper, which is the main one for LiveData observers.
                Handler().postDelayed(RefreshRunnable(), 500)
            }

            // loading
            1 -> {
                // Only first-page loads show the progress dialog. Later pages show none.
                if (!isReload) {
                    AppUtils.showProgressDialog(
                        fragment.requireActivity(),
                        fragment.getString(R.string.please_wait)
                    )
                }
            }

            // error
            2, 3 -> {

                // The dialog is dismissed for both error codes, whichever page was requested.
                AppUtils.dismissDialog()
                val errorMsg = response.message

                if (!isReload) {

                    ViewUtils.hide(fragment.binding.recyclerView)
                    fragment.binding.noDataBinding.root.visibility = View.VISIBLE

                    // On a timeout, the server-error view replaces the no-data view just shown.
                    if (errorMsg.contains(
                            fragment.getString(R.string.timeOutException)
                        )
                    ) {
                        fragment.binding.serverErrorBinding.root.visibility = View.VISIBLE
                        ViewUtils.hide(fragment.binding.noDataBinding.root)
                    }
                } else {
                    // A failed later page lowers isLoading and steps page back, so the next scroll
                    // retries the same number. For example, failing on page 3 leaves page at 2.
                    fragment.isLoading = false
                    fragment.page--
                }

                AppUtils.logMessage("OnGoing ERROR: $errorMsg")
            }
        }
    }
}
