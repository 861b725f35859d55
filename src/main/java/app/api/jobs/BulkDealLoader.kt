/*
 * Requests bulk deals as BulkDeal2 items using four string arguments; invoke posts Loading,
 * creates the shared ResponseStore instance if absent, then posts the call's ApiResult to the same
 * LiveData.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.BulkDeal2
import app.repo.ResponseStore as ApiClient
import app.repo.BulkDealApiCall

class BulkDealLoader(
    private val result: MutableLiveData<ApiResult<List<BulkDeal2>>>,
    private val context: Context,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String,
    private val fourthArg: String
) {
    suspend operator fun invoke() {
        // The caller's LiveData receives two values per invoke: this one, then the outcome.
        result.value = ApiResult.Loading
        // Create the shared client on first use
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        result.value = BulkDealApiCall(context, firstArg, secondArg, thirdArg, fourthArg)() as ApiResult<List<BulkDeal2>>
    }
}
