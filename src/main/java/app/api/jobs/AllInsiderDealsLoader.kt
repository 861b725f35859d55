/*
 * Loads insider deals into a caller-owned LiveData: invoke posts Loading, creates the shared
 * ResponseStore instance if absent, then posts the request's ApiResult.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.BulkDeal
import app.repo.ResponseStore as ApiClient
import app.repo.AllInsiderDealsRequest

class AllInsiderDealsLoader(
    private val result: MutableLiveData<ApiResult<List<BulkDeal>>>,
    private val context: Context,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String
) {
    suspend operator fun invoke() {
        // Assigning value requires the main thread, so invoke must run on a main-thread
        // dispatcher.
        result.value = ApiResult.Loading
        // Create the shared client on first use
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        result.value = AllInsiderDealsRequest(context, firstArg, secondArg, thirdArg)() as ApiResult<List<BulkDeal>>
    }
}
