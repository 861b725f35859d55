/*
 * Fetches statement type info for a trading symbol on an exchange and publishes loading, then the
 * fetched ApiResult, to ld.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.StatementInfo
import app.repo.ResponseStore as ApiClient
import app.repo.GrowthPatternStatementTypeInfoFetch
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun GrowthPatternStatementTypeInfoRequest(
    ld: MutableLiveData<ApiResult<List<StatementInfo>>>,
    context: Context,
    exchange: String,
    tradingSymbol: String
) {
    // Clears any earlier data: observers see loading with a null payload until the fetch
    // completes.
    ld.value = ApiResult.loading(null)
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    val result = coroutineScope { GrowthPatternStatementTypeInfoFetch(context, exchange, tradingSymbol)() }
    ld.value = result
}
