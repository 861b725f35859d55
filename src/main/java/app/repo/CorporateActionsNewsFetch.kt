/*
 * Fetches corporate actions news for one security over a date range and exchange, and turns every
 * outcome into an ApiResult instead of throwing. The blocking execute() call runs inside
 * withContext(Dispatchers.IO), so callers can suspend on invoke() from any thread.
 */
package app.repo

import android.content.Context
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.ApiClient
import app.result.ApiResult

class CorporateActionsNewsFetch(private val context: Context, private val symbol: String, private val startDate: String, private val endDate: String, private val exchange: String) {
    suspend operator fun invoke(): ApiResult<List<Any>?> = withContext(Dispatchers.IO) {
        try {
            val service = ApiClient.getService(context, "https://api.stockedge.com/Api/SecurityDashboardApi/")
            val response = service.getCorporateActionsNews(symbol, startDate, endDate, exchange).execute()
            if (response.isSuccessful) {
                // A successful status with a null body still becomes ApiError, carrying the HTTP
                // status message.
                return@withContext response.body()?.let { data ->
                    ApiResult.ApiSuccess(data)
                } ?: ApiResult.ApiError(response.message().toString())
            } else if (response.code() == 403) {
                return@withContext ApiResult.ApiError("403 Forbidden Error")
            } else {
                return@withContext ApiResult.ApiError("")
            }
        } catch (exception: Exception) {
            // Timeouts map to a localized resource string; other exceptions report their message,
            // or toString() when the message is null.
            return@withContext when (exception) {
                is SocketTimeoutException -> ApiResult.ApiError(context.getString(R.string.timeOutException))
                else -> ApiResult.ApiError(exception.message ?: exception.toString())
            }
        }
    }

}
