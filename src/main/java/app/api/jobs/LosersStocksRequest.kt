/*
 * Fetches losing stocks for an exchange, index code, criteria and period, and reports loading then
 * the result through ld.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.SecurityInfo2
import app.repo.ResponseStore as ApiClient
import app.repo.LosersStocksFetch
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun LosersStocksRequest(
    ld: MutableLiveData<ApiResult<List<SecurityInfo2>>>,
    context: Context,
    exchange: String,
    indexCode: String,
    criteria: String,
    period: String
) {
    // Assigning value directly requires the main thread, so callers must run this from a
    // main-thread coroutine.
    ld.value = ApiResult.loading(null)
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    val result = coroutineScope { LosersStocksFetch(context, exchange, indexCode, criteria, period)() as ApiResult<List<SecurityInfo2>> }
    ld.value = result
}
