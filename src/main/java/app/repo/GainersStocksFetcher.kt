/*
 * Loads gainer or loser securities for a ticker and session off the main thread and maps the
 * outcome to ApiResult. The service comes from ApiClient.getApiService for a fixed base URL. The
 * call runs synchronously with execute() inside Dispatchers.IO, and the four string parameters
 * pass through unchanged.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import app.corporate.SecurityInfo2 as GainerLoserStock

suspend fun getGainersStocksApi(context: Context,
                           tickerId:String,
                           tranSessionId:String,
                           paramType:String,
                           numTicks:String):ApiResult<List<GainerLoserStock>> {
    return try {
        withContext(Dispatchers.IO) {
            val service = ApiClient.getApiService(context,"https://api.stockedge.com/Api/SecurityDashboardApi/")
            val response = service.getGainersStocks(tickerId, tranSessionId,paramType, numTicks)
                .execute()
            if (response.isSuccessful) {
                // A successful response whose body is null falls back to ApiError carrying the
                // HTTP reason phrase.
                response.body()
                    ?.let { ApiResult.ApiSuccess(it) }
                    ?: ApiResult.ApiError(response.message().toString())
            } else {
                ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
            }
        }
    } catch (e: Exception) {
        if (e is SocketTimeoutException) {
            ApiResult.ApiError(context.getString(R.string.timeOutException))
        } else {
            ApiResult.ApiError(e.message ?: e.toString())
        }
    }
}
