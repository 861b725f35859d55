/*
 * Loads released financial statements from three string arguments into the supplied LiveData,
 * posting Loading first and the result of loadReleased last.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.FinancialStatement
import app.repo.ResponseStore as ApiClient
import app.repo.loadReleased

class ReleasedLoader(
    private val result: MutableLiveData<ApiResult<List<FinancialStatement>>>,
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
        // Assigned without a cast, so loadReleased must already return a type that fits this
        // LiveData.
        result.value = loadReleased(context, firstArg, secondArg, thirdArg)
    }
}
