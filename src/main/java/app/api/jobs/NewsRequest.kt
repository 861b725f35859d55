/*
 * Loads a news list into a LiveData: invoke publishes Loading, makes sure the shared ApiClient
 * exists, runs a NewsFetcher built from the context and three strings, and publishes its result.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.NewsItem
import app.repo.ResponseStore as ApiClient
import app.repo.NewsFetcher
import kotlinx.coroutines.coroutineScope

class NewsRequest (
    private val resultLiveData: MutableLiveData<ApiResult<List<NewsItem>>>,
    private val context: Context,
    private val stringArg1: String,
    private val stringArg2: String,
    private val stringArg3: String,
) {
    suspend operator fun invoke() {
        resultLiveData.setValue(ApiResult.Loading)
        // Ensure ApiClient instance is created
        val currentApiClient = ApiClient.instance ?: ApiClient().also {
            ApiClient.instance = it
        }

        // The cast checks only that fetch returned an ApiResult, because the list element type is
        // erased and is not checked at runtime.
        val result = coroutineScope { NewsFetcher(context, stringArg1, stringArg2, stringArg3).fetch() as ApiResult<List<NewsItem>> }
        // Update LiveData with the result
        resultLiveData.setValue(result)
    }
}
