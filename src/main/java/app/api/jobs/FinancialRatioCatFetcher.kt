/*
 * Publishes Loading, ensures the shared ResponseStore exists, runs FinancialRatioCatApiFetch for
 * the id and ft and publishes the result as a list of SecurityInfo.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.SecurityInfo
import app.repo.ResponseStore as ApiClient
import app.repo.FinancialRatioCatApiFetch
import kotlinx.coroutines.coroutineScope

suspend fun FinancialRatioCatFetcher(
    result: MutableLiveData<ApiResult<List<SecurityInfo>>>,
    context: Context,
    id: String,
    ft: String,
) {
    result.value = ApiResult.Loading
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    // If the request throws, coroutineScope rethrows it here. Then res is never assigned and the
    // LiveData is left at Loading.
    val res =
        coroutineScope {
            FinancialRatioCatApiFetch(
                context,
                id,
                ft,
            )() as ApiResult<List<SecurityInfo>>
        }
    result.value = res
}
