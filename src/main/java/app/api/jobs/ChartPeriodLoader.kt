/*
 * Must run on the main thread, since it sets LiveData values directly. A null context throws
 * NullPointerException after Loading has already been published.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.ChartPeriod
import app.repo.DurationFetch
import app.result.ApiResult
import kotlinx.coroutines.coroutineScope

/**
 * Publishes Loading, then the price-change periods (one day, one week, ...) to result.
 */
suspend fun ChartPeriodLoader(
    result: MutableLiveData<ApiResult<List<ChartPeriod>>>,
    context: Context?,
    lang: String
) {
    result.value = ApiResult.Loading
    val res = coroutineScope { DurationFetch(context!!, lang)() as ApiResult<List<ChartPeriod>> }
    result.value = res
}
