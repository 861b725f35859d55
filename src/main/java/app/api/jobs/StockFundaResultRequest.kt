package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.ProfitLossResponse2
import app.repo.ResponseStore as ApiClient
import app.repo.StockFundaResultFetcher
import kotlinx.coroutines.coroutineScope

/**
 * Publishes Loading and then the outcome of one StockFundaResultFetcher run into the given
 * LiveData.
 */
class StockFundaResultRequest(
    private val resultLiveData: MutableLiveData<ApiResult<ProfitLossResponse2>>,
    private val context: Context,
    private val stringArg1: String,
    private val stringArg2: String,
    private val stringArg3: String,
    private val stringArg4: String
) {
    /**
     * Must run on the main thread because of setValue. If the fetcher throws, the exception
     * propagates and the LiveData is left showing Loading.
     */
    suspend operator fun invoke() {
        // Set the LiveData to a loading state
        resultLiveData.setValue(ApiResult.Loading)

        // Ensure ApiClient instance is created
        val apiClient = ApiClient.instance ?: ApiClient().also {
            // The shared client is stored so that later requests reuse it instead of building
            // another.
            ApiClient.instance = it
        }

        // Run the fetcher in a coroutine scope
        val result = coroutineScope { StockFundaResultFetcher(context, stringArg1, stringArg2, stringArg3, stringArg4)() }

        // Update the LiveData with the result
        resultLiveData.setValue(result)
    }
}
