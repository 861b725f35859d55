/*
 * Publishes Loading, ensures the shared ResponseStore exists, runs NewsRequest for a symbol with a
 * numeric page size and publishes the result as a NewsResponse.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.NewsResponse
import app.repo.ResponseStore as ApiClient
import app.repo.NewsRequest
import kotlinx.coroutines.coroutineScope

suspend fun NewsFetcher(
    result: MutableLiveData<ApiResult<NewsResponse>>,
    context: Context,
    symbol: String,
    pageSize: Int,
) {
    result.value = ApiResult.Loading
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    val res =
        coroutineScope {
            // pageSize is an Int here, while the paged calls in MarketDataViewModel pass page
            // sizes as strings.
            NewsRequest(
                context,
                symbol,
                pageSize,
            )() as ApiResult<NewsResponse>
        }
    result.value = res
}
