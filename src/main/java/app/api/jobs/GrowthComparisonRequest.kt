/*
 * Fetches growth metrics for the given security codes and publishes them to ld, preceded by a
 * loading state with no data.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.GrowthMetrics
import app.repo.ResponseStore as ApiClient
import app.repo.GrowthComparisonFetch
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun GrowthComparisonRequest(
    ld: MutableLiveData<ApiResult<List<GrowthMetrics>>>,
    context: Context,
    securityCodes: String
) {
    ld.value = ApiResult.loading(null)
    // Creates the shared ResponseStore only when none exists yet, so repeated calls reuse one
    // instance.
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    val result = coroutineScope { GrowthComparisonFetch(context, securityCodes)() as ApiResult<List<GrowthMetrics>> }
    ld.value = result
}
