/*
 * Loads gainers stock data into a LiveData: invoke publishes Loading, makes sure the shared
 * ApiClient exists, runs getGainersStocksApi with the context and four strings, then publishes the
 * returned ApiResult list.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.SecurityInfo2
import app.repo.ResponseStore as ApiClient
import app.repo.getGainersStocksApi
import kotlinx.coroutines.coroutineScope

class GainersStocksRequest(
    private val resultLiveData: MutableLiveData<ApiResult<List<SecurityInfo2>>>,
    private val context: Context,
    private val stringArg1: String,
    private val stringArg2: String,
    private val stringArg3: String,
    private val stringArg4: String
) {
    suspend operator fun invoke() {
        resultLiveData.setValue(ApiResult.Loading)

        // Ensure ApiClient instance is created
        val apiClient = ApiClient.instance ?: ApiClient().also {
            // The new client is stored in the static slot, so later requests reuse it instead of
            // creating another.
            ApiClient.instance = it
        }

        // Run the fetcher in a coroutine scope and get the result
        val result = coroutineScope { getGainersStocksApi(context, stringArg1, stringArg2, stringArg3, stringArg4) }

        resultLiveData.setValue(result)
    }
}
