/*
 * Loads company equity info for a ticker and exchange and publishes it to the supplied LiveData,
 * which goes from Loading to the returned ApiResult.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.CompanyInfo
import app.repo.ResponseStore as ApiClient
import app.repo.loadCompanyEquityInfo
import kotlinx.coroutines.coroutineScope
import app.result.ApiResult

class CompanyEquityInfoLoader(
    private val resultLiveData: MutableLiveData<ApiResult<CompanyInfo>>,
    private val context: Context,
    private val ticker: String,
    private val exchange: String
) {
    suspend fun load() {
        resultLiveData.value = ApiResult.Loading

        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        val result: ApiResult<CompanyInfo> = coroutineScope {
            loadCompanyEquityInfo(context, ticker, exchange)
        }

        // This must run on the main thread, because LiveData value assignment requires it.
        // Whatever ApiResult came back replaces Loading.
        resultLiveData.value = result
    }
}
