/*
 * Publishes Loading, ensures the shared ResponseStore exists, gets getUpcomingResultApi's result
 * for a symbol and two proxy strings, and publishes it as a list of SecurityQuote.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.SecurityQuote
import app.repo.ResponseStore as ApiClient
import app.repo.getUpcomingResultApi
import kotlinx.coroutines.coroutineScope

suspend fun UpcomingResultFetcher(
    result: MutableLiveData<ApiResult<List<SecurityQuote>>>,
    context: Context,
    symbol: String,
    indiaProxy: String,
    usaProxy: String
) {
    result.value = ApiResult.Loading
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    // getUpcomingResultApi is called directly rather than built and then invoked like the other
    // requests.
    val res = coroutineScope { getUpcomingResultApi(context, symbol, indiaProxy, usaProxy) }
    result.value = res
}
