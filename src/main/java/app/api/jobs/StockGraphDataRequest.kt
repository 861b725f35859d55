/*
 * Loads price bars for a stock graph into a LiveData: invoke publishes Loading, makes sure the
 * shared ApiClient exists, runs getGraphDataApi with the context and five strings, then publishes
 * the returned ApiResult.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.PriceBar
import app.repo.ResponseStore as ApiClient
import app.repo.getGraphDataApi
import kotlinx.coroutines.coroutineScope

class StockGraphDataRequest(
    private val resultLiveData: MutableLiveData<ApiResult<List<PriceBar>>>,
    private val context: Context,
    private val stringArg1: String,
    private val stringArg2: String,
    private val stringArg3: String,
    private val stringArg4: String,
    private val stringArg5: String,
) {
    suspend operator fun invoke() {
        resultLiveData.setValue(ApiResult.Loading)

        // Ensure ApiClient instance is created
        val apiClient = ApiClient.instance ?: ApiClient().also {
            ApiClient.instance = it
        }

        // Run the fetcher in a coroutine scope and get the result
        val result = coroutineScope { getGraphDataApi(context, stringArg1, stringArg2, stringArg3, stringArg4, stringArg5) }

        // This replaces Loading, but it runs only if getGraphDataApi returns, so an exception
        // leaves observers on Loading.
        resultLiveData.setValue(result)
    }
}
