/*
 * Fetches shareholding categories for a ticker, exchange and token and publishes them to the
 * supplied LiveData, moving it from Loading to the call's ApiResult.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.ShareholdingCategory
import app.repo.ResponseStore as ApiClient
import app.repo.ShareHolderDataApiCall
import kotlinx.coroutines.coroutineScope
import app.result.ApiResult

class ShareHolderDataLoader(
    private val resultLiveData: MutableLiveData<ApiResult<List<ShareholdingCategory>>>,
    private val context: Context,
    private val ticker: String,
    private val exchange: String,
    private val token: String
) {
    suspend fun load() {
        resultLiveData.value = ApiResult.Loading

        // The shared store is created lazily, so this loader still works when it is the first one
        // to run.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        val result: ApiResult<List<ShareholdingCategory>> = coroutineScope {
            ShareHolderDataApiCall(context, ticker, exchange, token)() as ApiResult<List<ShareholdingCategory>>
        }
        resultLiveData.value = result
    }
}
