/*
 * Fetches one ticker's cash-flow statement and passes it to observers through the given LiveData,
 * first as Loading and then as the request's ApiResult.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.CashFlowResponse
import app.repo.ResponseStore as ApiClient
import app.repo.CashFlowStatementRequest
import kotlinx.coroutines.coroutineScope
import app.result.ApiResult

class CashFlowStatementLoader(
    private val resultLiveData: MutableLiveData<ApiResult<CashFlowResponse>>,
    private val context: Context,
    private val ticker: String,
    private val exchange: String,
    private val token: String
) {
    /**
     * Sets LiveData values directly, so it must be called on the main thread. If the request
     * throws, the value stays at Loading.
     */
    suspend fun load() {
        resultLiveData.value = ApiResult.Loading

        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }

        val result: ApiResult<CashFlowResponse> = coroutineScope {
            CashFlowStatementRequest(context, ticker, exchange, token)() as ApiResult<CashFlowResponse>
        }
        resultLiveData.value = result
    }
}
