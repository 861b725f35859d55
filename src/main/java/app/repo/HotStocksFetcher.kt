/*
 * Loads hot-stock data for a date range into an ApiResult typed to DetailResponse. The request
 * runs on the IO dispatcher through a service that ApiClient builds from the context alone. It
 * logs the HTTP status code, then maps the response to success or error. Thrown exceptions are
 * caught outside withContext and converted to ApiError, so invoke returns a result rather than
 * throwing an Exception.
 */
package app.repo

import android.content.Context
import app.corporate.DetailResponse
import app.result.ApiResult
import app.net.ApiClient
import app.util.AppUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class HotStocksFetcher(
    private val context: Context,
    private val startDate: String,
    private val endDate: String,
    private val params: ApiRepo
) {
    suspend operator fun invoke(): ApiResult<DetailResponse> {
        val TAG = params.TAG
        try {
            return withContext(Dispatchers.IO) {
                var apiResult: ApiResult<DetailResponse>

                // The third query argument is always passed as an empty string.
                val response = ApiClient.getService(context).getHotStockData(
                        startDate,
                        endDate,
                        ""
                ).execute()

                // Gson serializes the Int code as plain number text, so a 200 response logs
                // "ApiRepo getHotStockData : 200".
                AppUtils.logMessage("ApiRepo getHotStockData : " + Gson().toJson(response.code()))
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    apiResult = if (responseBody != null) {
                        ApiResult.ApiSuccess<DetailResponse>(responseBody)
                    } else {
                        ApiResult.ApiError(response.message().toString())
                    }
                } else {
                    // Only 403 is given text, and any other failing code produces an empty error
                    // message.
                    var errorMessage = ""
                    if (response.code() == 403) {
                        errorMessage = "403 Forbidden Error"
                    }
                    apiResult = ApiResult.ApiError(errorMessage)
                }
                apiResult
            }
        } catch (exception: Exception) {
            // Timeouts map to the localized string. Other exceptions use their message, or
            // toString() when that is null.
            return if (exception is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(exception.message ?: exception.toString())
            }
        }
    }
}
