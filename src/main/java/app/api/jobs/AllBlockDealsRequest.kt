/*
 * Loads all block deals for a date type and date range into ld, publishing a loading state first
 * and then whatever ApiResult the fetch returns.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.BlockDeal
import app.repo.AllBlockDealsFetch
import app.repo.ResponseStore as ApiClient
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun AllBlockDealsRequest(
    ld: MutableLiveData<ApiResult<List<BlockDeal>>>,
    context: Context,
    dateType: String,
    fromDate: String,
    toDate: String
) {
    ld.value = ApiResult.loading(null)
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    // If the fetch throws, the exception propagates out of this function and ld is left showing
    // loading.
    val result = coroutineScope { AllBlockDealsFetch(context, dateType, fromDate, toDate)() }
    ld.value = result
}
