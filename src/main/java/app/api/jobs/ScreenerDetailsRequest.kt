/*
 * Fetches screener details for a symbol and publishes loading, then the result cast to
 * SearchResponse, to ld.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.SearchResponse
import app.repo.ResponseStore as ApiClient
import app.repo.ScreenerDetailsFetch
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun ScreenerDetailsRequest(
    ld: MutableLiveData<ApiResult<SearchResponse>>,
    context: Context,
    screener: String,
    symbol: String
) {
    ld.value = ApiResult.loading(null)
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    // The non-null assertion holds because the line above has just ensured a shared instance
    // exists, and that instance is handed to the fetch.
    val result = coroutineScope { ScreenerDetailsFetch(context, ApiClient.instance!!, symbol)() as ApiResult<SearchResponse> }
    ld.value = result
}
