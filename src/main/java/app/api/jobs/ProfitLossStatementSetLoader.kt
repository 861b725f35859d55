/*
 * Loads a profit and loss statement set: invoke posts Loading, creates the shared ResponseStore
 * instance if missing, then posts what loadProfitLossStatementSet returns.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.ProfitLossResponse
import app.repo.ResponseStore as ApiClient
import app.repo.loadProfitLossStatementSet

class ProfitLossStatementSetLoader(
    private val result: MutableLiveData<ApiResult<ProfitLossResponse>>,
    private val context: Context,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String
) {
    suspend operator fun invoke() {
        result.value = ApiResult.Loading
        // Create the shared client on first use
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        // No cast is applied, so the function's return type must already fit
        // ApiResult<ProfitLossResponse>.
        result.value = loadProfitLossStatementSet(context, firstArg, secondArg, thirdArg)
    }
}
