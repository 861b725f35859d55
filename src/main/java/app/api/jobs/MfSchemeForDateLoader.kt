/*
 * Loads investment date info for a mutual fund scheme from two string arguments, posting Loading
 * and then the request's ApiResult to the given LiveData.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.InvestmentDateInfo
import app.repo.ResponseStore as ApiClient
import app.repo.MfSchemeForDateRequest

class MfSchemeForDateLoader(
    private val result: MutableLiveData<ApiResult<List<InvestmentDateInfo>>>,
    private val context: Context,
    private val firstArg: String,
    private val secondArg: String
) {
    suspend operator fun invoke() {
        // Setting value is main-thread only, so callers must launch invoke on the main dispatcher.
        result.value = ApiResult.Loading
        // Create the shared client on first use
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        result.value = MfSchemeForDateRequest(context, firstArg, secondArg)() as ApiResult<List<InvestmentDateInfo>>
    }
}
