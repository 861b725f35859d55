/*
 * Loads the list of executives for a ticker and exchange into the supplied LiveData, posting
 * Loading before the request and its ApiResult after it.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.Executive
import app.repo.ResponseStore as ApiClient
import app.repo.CompanyDirectorRequest
import kotlinx.coroutines.coroutineScope
import app.result.ApiResult

class CompanyDirectorLoader(
    private val resultLiveData: MutableLiveData<ApiResult<List<Executive>>>,
    private val context: Context,
    private val ticker: String,
    private val exchange: String,
    private val token: String
) {
    suspend fun load() {
        resultLiveData.value = ApiResult.Loading

        // Creates the shared store only on first use, and later loads reuse the same instance.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        val result: ApiResult<List<Executive>> = coroutineScope {
            CompanyDirectorRequest(context, ticker, exchange, token)() as ApiResult<List<Executive>>
        }
        resultLiveData.value = result
    }
}
