/*
 * Fetches upcoming result entries for a session, a stock list string and a result date, running
 * the synchronous Retrofit call on Dispatchers.IO. Because try is used as an expression, the value
 * of whichever branch runs, either the response mapping or the exception handler, is what gets
 * returned.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import app.corporate.SecurityQuote as UpcomingResult

suspend fun getUpcomingResultApi(context: Context,
                          tranSessionId: String,
                          stockList:String,
                          resultDate:String): ApiResult<List<UpcomingResult>> {
    return try {
        withContext(Dispatchers.IO) {
            val service = ApiClient.getApiService(context,"https://api.stockedge.com/Api/DailyDashboardApi/")
            val response = service.getUpcomingResult(tranSessionId, stockList,resultDate)
                .execute()
            if (response.isSuccessful) {
                response.body()
                    ?.let { ApiResult.ApiSuccess(it) }
                    ?: ApiResult.ApiError(response.message().toString())
            } else {
                // Only 403 gets descriptive text. Other non-success codes produce an ApiError with
                // an empty message.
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
