/*
 * Searches securities by query, market, segment and sort order and returns the response body
 * wrapped in ApiResult. The four strings go to the client unchanged.
 */
package app.repo

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException

class SearchDataApiFetch(
    private val context: Context,
    private val searchQuery: String,
    private val market: String,
    private val segment: String,
    private val sortOrder: String
) {
    /**
     * Each call builds a client and sends one request, so repeated invokes repeat the network
     * call, and nothing is cached here.
     */
    suspend operator fun invoke(): ApiResult<*> = try {
        withContext(Dispatchers.IO) {
            val client = ApiClient.create(context, "https://api.stockedge.com/Api/SecurityDashboardApi/")
            val response =
                client.getSearchData(searchQuery, market, segment, sortOrder).execute()
            if (response.isSuccessful) response.body()?.let {
                ApiResult.ApiSuccess(it)
            } ?: ApiResult.ApiError(response.message().toString())
            else ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
        }
    } catch (e: Exception) {
        // A SocketTimeoutException maps to the app's timeout string resource, which needs the
        // Context held by this class.
        if (e is SocketTimeoutException) ApiResult.ApiError(context.getString(R.string.timeOutException))
        else ApiResult.ApiError(e.message ?: e.toString())
    }
}
