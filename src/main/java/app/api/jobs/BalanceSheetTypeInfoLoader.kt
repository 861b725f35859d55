/*
 * Fetches balance sheet type info with two string arguments and reports it through the supplied
 * LiveData, posting Loading first and the fetched ApiResult last.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.StatementInfo
import app.repo.ResponseStore as ApiClient
import app.repo.BalanceSheetTypeInfoFetcher

class BalanceSheetTypeInfoLoader(
    private val result: MutableLiveData<ApiResult<List<StatementInfo>>>,
    private val context: Context,
    private val firstArg: String,
    private val secondArg: String
) {
    suspend operator fun invoke() {
        result.value = ApiResult.Loading
        // Create the shared client on first use
        if (ApiClient.instance == null) {
            // Created before the fetcher runs and left in place afterwards, so later loaders reuse
            // the same instance.
            ApiClient.instance = ApiClient()
        }
        result.value = BalanceSheetTypeInfoFetcher(context, firstArg, secondArg).fetch() as ApiResult<List<StatementInfo>>
    }
}
