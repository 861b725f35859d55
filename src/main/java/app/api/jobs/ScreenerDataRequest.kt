package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.CorporateActionResponse
import app.repo.ResponseStore as ApiClient
import app.repo.ScreenerDataFetcher
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the screener data for one string argument and publishes Loading and then a
 * CorporateActionResponse result.
 */
class ScreenerDataRequest(
    private val resultLiveData: MutableLiveData<ApiResult<CorporateActionResponse>>,
    private val context: Context,
    private val stringArg1: String,
) {
    /**
     * The invoke operator allows this class to be called like a function.
     * It executes the data fetching logic and updates the provided LiveData.
     */
    suspend operator fun invoke() {
        // Set the LiveData to a loading state
        resultLiveData.setValue(ApiResult.Loading)

        // Ensure ApiClient instance is created
        val apiClient = ApiClient.instance ?: ApiClient().also {
            // The stored client is the same one handed to ScreenerDataFetcher, and later requests
            // reuse it.
            ApiClient.instance = it
        }

        // Run the fetcher in a coroutine scope and get the result
        val result = coroutineScope { ScreenerDataFetcher(context, apiClient, stringArg1)() as ApiResult<CorporateActionResponse> }

        // Update the LiveData with the result from the fetcher
        resultLiveData.setValue(result)
    }
}
