/*
 * Fetches a security overview for a ticker and exchange, needing no token, and exposes it through
 * the supplied LiveData as Loading followed by the ApiResult.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.CompanyInfo
import app.repo.ResponseStore as ApiClient
import app.repo.SecurityOverviewApiFetch
import kotlinx.coroutines.coroutineScope
import app.result.ApiResult

class SecurityOverviewLoader(
    private val resultLiveData: MutableLiveData<ApiResult<CompanyInfo>>,
    private val context: Context,
    private val ticker: String,
    private val exchange: String
) {
    /**
     * Must run on the main thread because it assigns LiveData values. An exception from the fetch
     * escapes from here.
     */
    suspend fun load() {
        resultLiveData.value = ApiResult.Loading

        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        val result: ApiResult<CompanyInfo> = coroutineScope {
            SecurityOverviewApiFetch(context, ticker, exchange)() as ApiResult<CompanyInfo>
        }
        resultLiveData.value = result
    }
}
