/*
 * Publishes Loading, then the date call's result cast to a list of PeriodOption, so its success
 * data must have that shape. It sets LiveData values directly and so must run on the main thread.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.PeriodOption
import app.repo.ShareHolderDateApiCall
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the dates a stock's shareholders are known for, launched as a coroutine block; publishes
 * Loading, then the dates.
 */
class ShareHoldingRequest(
    private val result: MutableLiveData<in ApiResult<List<PeriodOption>>>,
    private val context: Context,
    private val stockId: String,
    private val lang: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.value = ApiResult.Loading
        result.value = ShareHolderDateApiCall(context, stockId, lang)() as ApiResult<List<PeriodOption>>
    }
}
