/*
 * Loads mutual fund holdings for a scheme from five string arguments; invoke reports Loading,
 * ensures the shared ResponseStore instance exists, then reports the API call's ApiResult through
 * the supplied LiveData.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.MutualFundHolding
import app.repo.ResponseStore as ApiClient
import app.repo.MfSchemeDataApiCall

class MfSchemeForDataLoader(
    private val result: MutableLiveData<ApiResult<List<MutualFundHolding>>>,
    private val context: Context,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String,
    private val fourthArg: String,
    private val fifthArg: String
) {
    suspend operator fun invoke() {
        result.value = ApiResult.Loading
        // Create the shared client on first use
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        // All five arguments are forwarded unchanged in constructor order; the generic cast is
        // unchecked at runtime.
        result.value = MfSchemeDataApiCall(context, firstArg, secondArg, thirdArg, fourthArg, fifthArg)() as ApiResult<List<MutualFundHolding>>
    }
}
