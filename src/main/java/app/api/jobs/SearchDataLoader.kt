/*
 * Runs a search for the given query, together with the ticker, exchange and token, and publishes
 * the matching stock summaries to the supplied LiveData after first setting it to Loading.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.StockSummary
import app.repo.ResponseStore as ApiClient
import app.repo.SearchDataApiFetch
import kotlinx.coroutines.coroutineScope
import app.result.ApiResult

class SearchDataLoader(
    private val resultLiveData: MutableLiveData<ApiResult<List<StockSummary>>>,
    private val context: Context,
    private val ticker: String,
    private val exchange: String,
    private val token: String,
    private val query: String
) {
    suspend fun load() {
        resultLiveData.value = ApiResult.Loading

        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        val result: ApiResult<List<StockSummary>> = coroutineScope {
            // The fetch object is built and invoked at once, and its result is cast to a list of
            // StockSummary before it is published.
            SearchDataApiFetch(context, ticker, exchange, token, query)() as ApiResult<List<StockSummary>>
        }
        resultLiveData.value = result
    }
}
