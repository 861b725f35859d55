/*
 * Publishes Loading, ensures the shared ResponseStore exists, runs FinancialRatioTypeApiCall for
 * the id and ft and publishes the outcome as a list of StatementInfo.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.StatementInfo
import app.repo.ResponseStore as ApiClient
import app.repo.FinancialRatioTypeApiCall
import kotlinx.coroutines.coroutineScope

suspend fun FinancialRatioTypeFetcher(
    result: MutableLiveData<ApiResult<List<StatementInfo>>>,
    context: Context,
    id: String,
    ft: String,
) {
    result.value = ApiResult.Loading
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    val res =
        coroutineScope {
            FinancialRatioTypeApiCall(
                context,
                id,
                ft
            )() as ApiResult<List<StatementInfo>>
        }
    // Setting value notifies active observers right away, so the result is delivered before this
    // function returns.
    result.value = res
}
