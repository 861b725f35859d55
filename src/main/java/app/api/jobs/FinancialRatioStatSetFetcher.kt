/*
 * Publishes Loading and ensures the shared ResponseStore exists. It then runs
 * FinancialRatioStatSetApiCall for id, ft, period and length and publishes its result as a
 * FinancialRatioResponse.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.FinancialRatioResponse
import app.repo.ResponseStore as ApiClient
import app.repo.FinancialRatioStatSetApiCall
import kotlinx.coroutines.coroutineScope

suspend fun FinancialRatioStatSetFetcher(
    result: MutableLiveData<ApiResult<FinancialRatioResponse>>,
    context: Context,
    id: String,
    ft: String,
    period: String,
    length: String?,
) {
    result.value = ApiResult.Loading
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    val res =
        coroutineScope {
            // length is forced non-null with !!. A null throws NullPointerException after Loading
            // is already set, so observers stay at Loading.
            FinancialRatioStatSetApiCall(
                context,
                id,
                ft,
                period,
                length!!
            )() as ApiResult<FinancialRatioResponse>
        }
    result.value = res
}
