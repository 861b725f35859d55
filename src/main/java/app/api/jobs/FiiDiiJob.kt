/*
 * Runs the FII/DII daily fetch and publishes only its data. An error result with null data leaves
 * the LiveData untouched, so observers never see a Loading or error state from it. The
 * in-projection lets it publish into a LiveData of any supertype of the list.
 */
package app.api.jobs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.corporate.MarketSnapshot
import app.repo.FiiDiiDailyApiFetch
import kotlinx.coroutines.CoroutineScope

/**
 * The daily FII/DII job, launched as a coroutine block: publishes the days of FII and DII activity
 * to data when they arrive; a failed request publishes nothing.
 */
class FiiDiiJob(
    private val data: MutableLiveData<in List<MarketSnapshot>>,
    private val context: Context,
    private val lang: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = FiiDiiDailyApiFetch(context, lang)()
        (result.data as List<MarketSnapshot>?)?.let { data.value = it }
    }
}
