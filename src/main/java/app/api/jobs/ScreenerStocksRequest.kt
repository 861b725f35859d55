/*
 * Fetches screener stock items of a given type and publishes loading, then the result, to ld.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.ScreenItem
import app.repo.ResponseStore as ApiClient
import app.repo.ScreenerStocksFetch
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun ScreenerStocksRequest(
    ld: MutableLiveData<ApiResult<List<ScreenItem>>>,
    context: Context,
    type: String
) {
    ld.value = ApiResult.loading(null)
    // Must run before the fetch is built, since the shared instance is passed in with a non-null
    // assertion.
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    val result = coroutineScope { ScreenerStocksFetch(context, ApiClient.instance!!, type)() as ApiResult<List<ScreenItem>> }
    ld.value = result
}
