/*
 * Loads all bulk deals for a date type and date range into ld: a loading state is posted first,
 * then the fetch's result cast to a BulkDeal2 list.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.BulkDeal2
import app.repo.AllBulkDealFetch
import app.repo.ResponseStore as ApiClient
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun AllBulkDealRequest(
    ld: MutableLiveData<ApiResult<List<BulkDeal2>>>,
    context: Context,
    dateType: String,
    fromDate: String,
    toDate: String
) {
    // Assigning LiveData.value must happen on the main thread, so this has to be called from a
    // main-thread coroutine.
    ld.value = ApiResult.loading(null)
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    val result = coroutineScope { AllBulkDealFetch(context, dateType, fromDate, toDate)() as ApiResult<List<BulkDeal2>> }
    ld.value = result
}
