/*
 * Requests every insider deal for a date range and segment, and returns an ApiResult rather than
 * letting network failures escape. An instance holds its query inputs and is invoked from a
 * coroutine. withContext moves the request onto Dispatchers.IO, the response is sorted into
 * success or error, and the outer catch turns exceptions from anywhere in that block into
 * ApiError.
 */
package app.repo

import android.content.Context
import app.result.ApiResult
import app.net.ApiClient
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class AllInsiderDealsRequest(
    private val context: Context,
    private val startDate: String,
    private val endDate: String,
    private val segment: String
) {
    suspend operator fun invoke(): ApiResult<*> {
        return try {
            withContext(Dispatchers.IO) {
                var apiResult: ApiResult<*>
                val api = ApiClient.getService(
                    context,
                    "https://api.stockedge.com/Api/DailyDashboardApi/"
                )
                val response = api.getAllInsiderDeals(
                    startDate, endDate, segment
                ).execute()
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // A successful status with no body still counts as an error and carries the
                    // response's status message.
                    apiResult = if (responseBody != null) {
                        ApiResult.ApiSuccess(responseBody)
                    } else {
                        ApiResult.ApiError(response.message().toString())
                    }
                } else {
                    // Any failure other than 403, for example a 404, leaves this empty, so callers
                    // get an ApiError with no text.
                    var errorMessage = ""
                    if (response.code() == 403) {
                        errorMessage = "403 Forbidden Error"
                    }
                    apiResult = ApiResult.ApiError(errorMessage)
                }
                apiResult
            }
        } catch (exception: Exception) {
            if (exception is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                // This falls back to toString() when the exception has no message, so the error
                // text still names at least the exception type.
                ApiResult.ApiError(exception.message ?: exception.toString())
            }
        }
    }
}
