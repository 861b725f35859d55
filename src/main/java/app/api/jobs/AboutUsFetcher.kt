/*
 * Publishes Loading to the given LiveData and creates the shared ResponseStore if none exists yet.
 * It then builds AboutUsApi for the context and symbol, invokes it inside coroutineScope and
 * publishes the ApiResult it returns.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.AboutUsResponse
import app.repo.ResponseStore as ApiClient
import app.repo.AboutUsApi
import kotlinx.coroutines.coroutineScope

suspend fun AboutUsFetcher(
    result: MutableLiveData<ApiResult<AboutUsResponse>>,
    context: Context,
    symbol: String
) {
    result.value = ApiResult.Loading
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    val res = coroutineScope { AboutUsApi(context, symbol)() }
    result.value = res
}
