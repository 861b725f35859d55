/*
 * Publishes Loading and ensures the shared ResponseStore exists. It then runs
 * FiiDiiProvisionalApiFetch with the symbol and two proxy strings and publishes the result cast to
 * a list of NiftyNavEntry.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.NiftyNavEntry
import app.repo.ResponseStore as ApiClient
import app.repo.FiiDiiProvisionalApiFetch
import kotlinx.coroutines.coroutineScope

suspend fun FiiDiiProvisionalFetcher(
    result: MutableLiveData<ApiResult<List<NiftyNavEntry>>>,
    context: Context,
    symbol: String,
    indiaProxy: String,
    usaProxy: String
) {
    result.value = ApiResult.Loading
    if (ApiClient.instance == null)
        ApiClient.instance = ApiClient()
    val res = coroutineScope { FiiDiiProvisionalApiFetch(context, symbol, indiaProxy, usaProxy)() as ApiResult<List<NiftyNavEntry>> }
    // Setting value needs the main thread. coroutineScope resumes in the caller's dispatcher,
    // which is Dispatchers.Main when MarketDataViewModel calls this.
    result.value = res
}
