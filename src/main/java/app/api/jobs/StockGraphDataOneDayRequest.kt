package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.PriceBar
import app.repo.ResponseStore as ApiClient
import app.repo.StockGraphDataOneDayFetcher
import kotlinx.coroutines.coroutineScope

/**
 * Arguments map, in order, to exchangeCode, periodCode, nsesymbol and apikey for the one-day
 * PriceBar fetch.
 */
class StockGraphDataOneDayRequest(
    private val resultLiveData: MutableLiveData<ApiResult<List<PriceBar>>>,
    private val context: Context,
    private val stringArg1: String,
    private val stringArg2: String,
    private val stringArg3: String,
    private val stringArg4: String,
) {
    /**
     * Call this from the main thread. An exception from the fetcher propagates to the caller, and
     * the LiveData is left at Loading.
     */
    suspend operator fun invoke() {
        // Set the LiveData to a loading state
        resultLiveData.setValue(ApiResult.Loading)

        // Ensure ApiClient instance is created
        val apiClient = ApiClient.instance ?: ApiClient().also {
            // Creates the shared client only when none is set yet, and keeps it for later
            // requests.
            ApiClient.instance = it
        }

        // Run the fetcher in a coroutine scope
        val result = coroutineScope { StockGraphDataOneDayFetcher(context, stringArg1, stringArg2, stringArg3, stringArg4)() as ApiResult<List<PriceBar>> }

        // Update the LiveData with the result
        resultLiveData.setValue(result)
    }
}
