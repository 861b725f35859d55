/*
 * Ensures the shared ResponseStore exists, gets the company id for a symbol from getCompanyId and
 * publishes it. Loading is never set, so observers see only the outcome.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.repo.ResponseStore as ApiClient
import app.repo.getCompanyId
import kotlinx.coroutines.coroutineScope

suspend fun CompanyIdFetcher(
    result: MutableLiveData<ApiResult<String?>>,
    context: Context,
    symbol: String
) {
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    val res = coroutineScope {
        getCompanyId(context, symbol)
    }
    result.value = res
}
