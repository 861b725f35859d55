/*
 * Retrieves insider deals for one security over a date range and period, and reports the result as
 * an ApiResult. Invoking an instance switches to Dispatchers.IO, issues the request and turns a
 * non-null body into ApiSuccess. A null body, an unsuccessful status or a caught exception each
 * become ApiError, so the caller never receives a thrown Exception from this call.
 */
package app.repo

import android.content.Context
import app.result.ApiResult
import app.net.ApiClient
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class InsiderDealsFetch(
    private val context: Context,
    private val startDate: String,
    private val endDate: String,
    private val securityId: String,
    private val period: String
) {
    suspend operator fun invoke(): ApiResult<*> {
        return try {
            withContext(Dispatchers.IO) {
                var apiResult: ApiResult<*>
                // Building the service and executing the call both sit inside the try, so a
                // failure in either is caught below.
                val response = ApiClient.getService(
                    context,
                    "https://api.stockedge.com/Api/SecurityDashboardApi/"
                ).getInsiderDealsForSecurity(
                    startDate,
                    endDate,
                    securityId,
                    period
                ).execute()

                if (response.isSuccessful) {
                    val model = response.body()
                    apiResult = if (model != null) {
                        ApiResult.ApiSuccess(model)
                    } else {
                        // A 2xx status with a null body is reported using the response's status
                        // message.
                        ApiResult.ApiError(response.message())
                    }
                } else {
                    // Any failing code other than 403 leaves the message empty.
                    var message = ""
                    if (response.code() == 403) {
                        message = "403 Forbidden Error"
                    }
                    apiResult = ApiResult.ApiError(message)
                }
                apiResult
            }
        } catch (exception: Exception) {
            if (exception is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(exception.message ?: exception.toString())
            }
        }
    }
}
