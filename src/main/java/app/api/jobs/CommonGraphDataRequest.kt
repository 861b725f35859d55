/*
 * Loads statement-list graph data into a LiveData: invoke publishes Loading, reuses or creates the
 * shared ApiClient, passes that client and the other arguments to graphDataApi, then publishes the
 * returned ApiResult.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.StatementList
import app.repo.ResponseStore as ApiClient
import app.repo.graphDataApi
import kotlinx.coroutines.coroutineScope

class CommonGraphDataRequest(
    private val resultLiveData: MutableLiveData<ApiResult<StatementList>>,
    private val context: Context,
    private val stringArg1: String,
    private val intArg: Int
) {
    suspend operator fun invoke() {
        // setValue must run on the main thread, and Loading is set before the call so observers
        // see it first.
        resultLiveData.setValue(ApiResult.Loading)

        // Ensure ApiClient instance is created
        val currentApiClient = ApiClient.instance ?: ApiClient().also {
            ApiClient.instance = it
        }
        val result: ApiResult<StatementList> = coroutineScope { graphDataApi(context, stringArg1, intArg, currentApiClient) }
        // Update LiveData with the result
        resultLiveData.setValue(result)
    }
}
