/*
 * Fetches duration data for one symbol. The blocking execute() call runs on Dispatchers.IO, and
 * success, a missing body, HTTP errors and caught exceptions are each converted into an ApiResult
 * value rather than thrown.
 */
package app.repo

import android.content.Context
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.ApiClient
import app.result.ApiResult

class DurationFetch(private val context: Context, private val symbol: String) {
    suspend operator fun invoke(): ApiResult<List<Any>?> = withContext(Dispatchers.IO) {
        try {
            val service = ApiClient.getService(context, "https://api.stockedge.com/Api/DailyDashboardApi/")
            val response = service.getDuration(symbol).execute()
            if (response.isSuccessful) {
                return@withContext response.body()?.let { data ->
                    ApiResult.ApiSuccess(data)
                } ?: ApiResult.ApiError(response.message().toString())
            } else if (response.code() == 403) {
                return@withContext ApiResult.ApiError("403 Forbidden Error")
            } else {
                return@withContext ApiResult.ApiError("")
            }
        } catch (exception: Exception) {
            return@withContext when (exception) {
                is SocketTimeoutException -> ApiResult.ApiError(context.getString(R.string.timeOutException))
                else -> ApiResult.ApiError(exception.message ?: exception.toString())
            }
        }
    }

}
