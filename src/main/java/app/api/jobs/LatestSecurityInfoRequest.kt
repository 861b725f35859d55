/*
 * Fetches the latest security group for a time horizon and exchange, publishing loading and then
 * the single result to ld.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.SecurityGroup
import app.repo.ResponseStore as ApiClient
import app.repo.LatestSecurityInfoFetch
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

suspend fun LatestSecurityInfoRequest(
    ld: MutableLiveData<ApiResult<SecurityGroup>>,
    context: Context,
    timeHorizon: String,
    exchange: String
) {
    ld.value = ApiResult.loading(null)
    ApiClient.instance = ApiClient.instance ?: ApiClient()
    // Unlike the other jobs, this fetch is called through its fetch method and yields one
    // SecurityGroup rather than a list.
    val result = coroutineScope { LatestSecurityInfoFetch(context, timeHorizon, exchange).fetch() as ApiResult<SecurityGroup> }
    ld.value = result
}
