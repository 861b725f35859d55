/*
 * Loads a list of statement info entries into a LiveData: invoke publishes Loading, makes sure the
 * shared ApiClient exists, runs a StockFundaResultTypeFetcher built from the context and three
 * strings, and publishes the ApiResult it returns.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.StatementInfo
import app.repo.ResponseStore as ApiClient
import app.repo.StockFundaResultTypeFetcher
import kotlinx.coroutines.coroutineScope

class StockFundaResultTypeRequest(
    private val resultLiveData: MutableLiveData<ApiResult<List<StatementInfo>>>,
    private val context: Context,
    private val stringArg1: String,
    private val stringArg2: String,
    private val stringArg3: String
) {
    suspend operator fun invoke() {

        // setValue requires the main thread, and Loading goes out before the fetch suspends.
        resultLiveData.setValue(ApiResult.Loading)

        // Ensure ApiClient instance is created
        val apiClient = ApiClient.instance ?: ApiClient().also {
            ApiClient.instance = it
        }

        // Run the fetcher in a coroutine scope
        val result = coroutineScope { StockFundaResultTypeFetcher(context, stringArg1, stringArg2, stringArg3)() }

        // Update the LiveData with the result
        resultLiveData.setValue(result)
    }
}
