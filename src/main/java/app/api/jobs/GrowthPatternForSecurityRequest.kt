/*
 * Fetches growth data sets for an exchange, type and symbol, reporting loading and then the result
 * through ld.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.GrowthDataSet
import app.repo.ResponseStore as ApiClient
import app.repo.GrowthPatternFetch
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun GrowthPatternForSecurityRequest(
    ld: MutableLiveData<ApiResult<List<GrowthDataSet>>>,
    context: Context,
    exchange: String,
    type: String,
    symbol: String
) {
    ld.value = ApiResult.loading(null)
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    // coroutineScope suspends until the fetch finishes, so ld receives the final result only after
    // loading was shown.
    val result = coroutineScope { GrowthPatternFetch(context, exchange, type, symbol)() }
    ld.value = result
}
