package app.api.jobs

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.result.ApiResult
import app.corporate.ChartPeriod
import app.corporate.StatementInfo
import app.corporate.StockSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The ViewModel acts as its own coroutine scope. Launched loaders run on Main, so they can assign
 * LiveData values directly.
 */
class MarketDataViewModel : ViewModel(), CoroutineScope {

    /**
     * A plain Job, not a SupervisorJob: one failing child cancels the scope and every later
     * launch.
     */
    private val scope = Job()

    /**
     * Cancels all in-flight loaders when the ViewModel is destroyed, so none write into a dead
     * screen.
     */
    override fun onCleared() {
        scope.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    /**
     * Each call returns a new LiveData. Observers of an earlier call's LiveData get no updates
     * from later calls.
     */
    fun getFinancialRatioTypes(
        activity: FragmentActivity?,
        seqNumber: String?,
    ): MutableLiveData<ApiResult<List<StatementInfo>>> {
        val result = MutableLiveData<ApiResult<List<StatementInfo>>>()
        // Passing coroutineContext again adds nothing, because launch already inherits it from
        // this scope.
        launch(coroutineContext) {
            BalanceSheetTypeInfoLoader(
                result,
                activity,
                seqNumber,
                "en"
            )
        }
        return result
    }

    fun getCompanyList(
        activity: FragmentActivity?,
    ): MutableLiveData<ApiResult<List<ChartPeriod>>> {
        val result = MutableLiveData<ApiResult<List<ChartPeriod>>>()
        launch(coroutineContext) {
            ChartPeriodLoader(
                result,
                activity,
                "en"
            )
        }
        return result
    }

    /**
     * page and pageSize are strings and go through unchanged.
     */
    fun getStockPage(
        context: Context,
        sortBy: String?,
        page: String,
        pageSize: String
    ): MutableLiveData<ApiResult<List<StockSummary>>> {
        val result = MutableLiveData<ApiResult<List<StockSummary>>>()
        launch(coroutineContext) {
            SearchDataLoader(
                result,
                context,
                sortBy,
                page,
                pageSize,
                "en"
            )
        }
        return result
    }
}
