/*
 * Fetches insider deals for one trading symbol between two timestamps, publishing loading first
 * and then the result cast to a BulkDeal list.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.BulkDeal
import app.repo.ResponseStore as ApiClient
import app.repo.InsiderDealsFetch
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun InsiderDealsForSecurityRequest(
    ld: MutableLiveData<ApiResult<List<BulkDeal>>>,
    context: Context,
    exchange: String,
    tradingSymbol: String,
    fromTimeStamp: String,
    toTimeStamp: String
) {
    ld.value = ApiResult.loading(null)
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    // If the fetch throws, the exception leaves this function before the next assignment and ld
    // keeps the loading state.
    val result = coroutineScope { InsiderDealsFetch(context, exchange, tradingSymbol, fromTimeStamp, toTimeStamp)() as ApiResult<List<BulkDeal>> }
    ld.value = result
}
