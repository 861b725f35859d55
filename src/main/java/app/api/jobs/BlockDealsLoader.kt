/*
 * Requests block deals with four string arguments, passed in constructor order, and publishes
 * progress to the given LiveData: Loading, then the call's ApiResult once the shared client
 * exists.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.BlockDeal
import app.repo.ResponseStore as ApiClient
import app.repo.BlockDealsApiCall

class BlockDealsLoader(
    private val result: MutableLiveData<ApiResult<List<BlockDeal>>>,
    private val context: Context,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String,
    private val fourthArg: String
) {
    suspend operator fun invoke() {
        // Observers see Loading until the call below returns.
        result.value = ApiResult.Loading
        // Create the shared client on first use
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        result.value = BlockDealsApiCall(context, firstArg, secondArg, thirdArg, fourthArg)() as ApiResult<List<BlockDeal>>
    }
}
