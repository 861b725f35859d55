/*
 * Fetches all bulk deals between a start and end date for one segment, and returns the outcome as
 * an ApiResult instead of throwing. Callers build the object with its inputs and then call it like
 * a function from a coroutine. The network call runs on the IO dispatcher, and every unsuccessful
 * response and every caught Exception ends as an ApiError.
 */
package app.repo

import android.content.Context
import app.result.ApiResult
import app.net.ApiClient
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class AllBulkDealFetch(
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
                val response = api.getAllBulkDeal(
                    startDate, endDate, segment
                ).execute()
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    apiResult = if (responseBody != null) {
                        ApiResult.ApiSuccess(responseBody)
                    } else {
                        ApiResult.ApiError(response.message().toString())
                    }
                } else {
                    // Only a 403 gets a message. Any other failing status code, such as 500,
                    // yields an ApiError with an empty string.
                    var errorMessage = ""
                    if (response.code() == 403) {
                        errorMessage = "403 Forbidden Error"
                    }
                    apiResult = ApiResult.ApiError(errorMessage)
                }
                apiResult
            }
        } catch (exception: Exception) {
            // Exceptions thrown inside withContext surface here, so a timeout during the call
            // becomes the localized timeout text.
            if (exception is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(exception.message ?: exception.toString())
            }
        }
    }
}
