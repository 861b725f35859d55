package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.ApiResponse
import app.repo.ResponseStore as ApiClient
import app.repo.FeedbackFetcher
import kotlinx.coroutines.coroutineScope

/**
 * Sends feedback through FeedbackFetcher and reports Loading and then its ApiResult through the
 * LiveData.
 */
class FeedbackSendRequest(
    private val resultLiveData: MutableLiveData<ApiResult<ApiResponse>>,
    private val context: Context,
    private val stringArg1: String,
    private val stringArg2: String,
    private val stringArg3: String,
    private val stringArg4: String
) {
    /**
     * Both setValue calls need the main thread. An exception from the fetcher propagates out and
     * skips the final update, so observers keep seeing Loading.
     */
    suspend operator fun invoke() {
        // Set the LiveData to a loading state
        resultLiveData.setValue(ApiResult.Loading)

        // Ensure ApiClient instance is created
        val apiClient = ApiClient.instance ?: ApiClient().also {
            // Stores the new client so the next request finds it already set.
            ApiClient.instance = it
        }

        // Run the fetcher in a coroutine scope
        val result = coroutineScope { FeedbackFetcher(context, stringArg1, stringArg2, stringArg3, stringArg4)() }

        // Update the LiveData with the result
        resultLiveData.setValue(result)
    }
}
