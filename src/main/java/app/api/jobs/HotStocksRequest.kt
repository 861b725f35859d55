/*
 * Loads hot-stock detail data into a LiveData: invoke publishes Loading, gets the shared
 * ApiClient, builds a HotStocksFetcher from the context, two strings and that client, calls it,
 * and publishes its ApiResult.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.DetailResponse
import app.repo.ResponseStore as ApiClient
import app.repo.HotStocksFetcher
import kotlinx.coroutines.coroutineScope

class HotStocksRequest(
    private val resultLiveData: MutableLiveData<ApiResult<DetailResponse>>,
    private val context: Context,
    private val stringArg1: String,
    private val stringArg2: String,
) {
    suspend operator fun invoke() {

        resultLiveData.setValue(ApiResult.Loading)
        // Ensure ApiClient instance is created
        val currentApiClient = ApiClient.instance ?: ApiClient().also {
            ApiClient.instance = it
        }

        // coroutineScope waits for the fetcher and any child coroutines, and if the fetcher
        // throws, Loading stays published.
        val result = coroutineScope { HotStocksFetcher(context, stringArg1, stringArg2, currentApiClient)() }
        // Update LiveData with the result
        resultLiveData.setValue(result)
    }
}
