/*
 * Each method creates a fresh LiveData, launches the matching request job within this view model's
 * own Job on the main thread, and returns the LiveData at once. The caller observes it for Loading
 * and then the final result. All launched work hangs off scope, which onCleared cancels.
 */
package app.api.jobs

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.corporate.ApiResponse
import app.corporate.AppConfigResponse
import app.corporate.NewsResponse
import app.corporate.StatementList
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The app's own backend (version check, feedback, app news) and the screener.in price chart. Like
 * MarketDataViewModel it is its own coroutine scope on Main, so the screens can launch jobs in it.
 */
class AboutUsViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {

    /**
     * Parent of every coroutine launched here; once it is cancelled, any later launch in this
     * scope is cancelled straight away.
     */
    val scope = Job()

    override fun onCleared() {
        scope.cancel()
    }

    /**
     * Dispatching on Main lets the jobs set LiveData values directly, which LiveData allows only
     * on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    fun getAppVersion(activity: Context, appId: String): MutableLiveData<ApiResult<AppConfigResponse>> {
        val result = MutableLiveData<ApiResult<AppConfigResponse>>()
        launch(coroutineContext) { VersionCheckFetcher(result, activity, appId) }
        return result
    }

    fun sendFeedback(activity: Context, appId: String, email: String, username: String, message: String): MutableLiveData<ApiResult<ApiResponse>> {
        val result = MutableLiveData<ApiResult<ApiResponse>>()
        launch(coroutineContext) { FeedbackSendRequest(result, activity, appId, email, username, message)() }
        return result
    }

    fun loadNews(appId: String, page: Int): MutableLiveData<ApiResult<NewsResponse>> {
        val result = MutableLiveData<ApiResult<NewsResponse>>()
        // Uses the application context rather than a caller's, so this request is given no screen
        // context.
        launch(coroutineContext) { NewsFetcher(result, getApplication(), appId, page) }
        return result
    }

    fun getCommonGraphData(activity: Context, companyId: String, days: Int): MutableLiveData<ApiResult<StatementList>> {
        val result = MutableLiveData<ApiResult<StatementList>>()
        launch(coroutineContext) { CommonGraphDataRequest(result, activity, companyId, days)() }
        return result
    }
}
