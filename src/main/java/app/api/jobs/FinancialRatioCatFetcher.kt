package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api.result.ApiResult
import app.corporate.SecurityInfo
import app.repo.ResponseStore as ApiClient
import app.repo.getFinancialRatioCat
import kotlinx.coroutines.coroutineScope

/**
 * Publishes Loading, then the ratio categories for id and ft. It assigns result.value directly, so
 * it must run on the main thread.
 */
suspend fun FinancialRatioCatFetcher(
    result: MutableLiveData<ApiResult<List<SecurityInfo>>>,
    context: Context,
    id: String,
    ft: String,
) {
    result.value = ApiResult.Loading
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    // The repository call's ApiResult is published unchanged. Cancellation leaves Loading.
    val res =
        coroutineScope {
            getFinancialRatioCat(
                context,
                id,
                ft,
            )
        }
    result.value = res
}
