/*
 * Loads per-period summaries for a ticker and exchange through loadCompanyDirectorYear, with no
 * token, and publishes Loading and then the result to the supplied LiveData.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.PeriodSummary
import app.repo.ResponseStore as ApiClient
import app.repo.loadCompanyDirectorYear
import kotlinx.coroutines.coroutineScope
import app.result.ApiResult

class CompanyDirectorYearLoader(
    private val resultLiveData: MutableLiveData<ApiResult<List<PeriodSummary>>>,
    private val context: Context,
    private val ticker: String,
    private val exchange: String
) {
    suspend fun load() {
        resultLiveData.value = ApiResult.Loading

        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        // coroutineScope suspends load() until the call returns. Any exception it throws leaves
        // the LiveData at Loading.
        val result: ApiResult<List<PeriodSummary>> = coroutineScope {
            loadCompanyDirectorYear(context, ticker, exchange)
        }
        resultLiveData.value = result
    }
}
