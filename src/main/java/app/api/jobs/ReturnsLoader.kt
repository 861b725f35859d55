/*
 * Fetches return data as ChartPeriod2 items for two string arguments and publishes Loading, then
 * the fetcher's ApiResult, to the caller's LiveData.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.corporate.ChartPeriod2
import app.repo.ResponseStore as ApiClient
import app.repo.ReturnsFetcher

class ReturnsLoader(
    private val result: MutableLiveData<ApiResult<List<ChartPeriod2>>>,
    private val context: Context,
    private val firstArg: String,
    private val secondArg: String
) {
    suspend operator fun invoke() {
        result.value = ApiResult.Loading
        // Create the shared client on first use
        if (ApiClient.instance == null) {
            // Only created when absent, so an instance set by any earlier loader is kept.
            ApiClient.instance = ApiClient()
        }
        result.value = ReturnsFetcher(context, firstArg, secondArg)() as ApiResult<List<ChartPeriod2>>
    }
}
