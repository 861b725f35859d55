/*
 * Loads a balance sheet statement set: invoke posts Loading to the given LiveData, creates the
 * shared ResponseStore instance if none exists, then posts the fetcher's result.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.BalanceSheetResponse
import app.repo.ResponseStore as ApiClient
import app.repo.BalanceSheetStatementSetFetcher

class BalanceSheetStatementSetLoader(
    private val result: MutableLiveData<ApiResult<BalanceSheetResponse>>,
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
        // The cast checks only that the result is an ApiResult; its type argument is erased, so
        // the payload type is not checked at runtime.
        result.value = BalanceSheetStatementSetFetcher(context, firstArg, secondArg, thirdArg).fetch() as ApiResult<BalanceSheetResponse>
    }
}
