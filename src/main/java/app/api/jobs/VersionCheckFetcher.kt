/*
 * Publishes Loading, ensures the shared ResponseStore exists, runs CheckVersionApi for an app id
 * and publishes the AppConfigResponse result.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.AppConfigResponse
import app.repo.ResponseStore as ApiClient
import app.repo.CheckVersionApi
import kotlinx.coroutines.coroutineScope

suspend fun VersionCheckFetcher(
    result: MutableLiveData<ApiResult<AppConfigResponse>>,
    context: Context,
    appId: String,
) {
    result.value = ApiResult.Loading
    // ResponseStore.instance is created lazily by whichever fetcher here runs first. Each fetcher
    // function repeats this check before its request.
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    val res =
        coroutineScope {
            CheckVersionApi(
                context,
                appId
            )()
        }
    result.value = res
}
