/*
 * Fetches the latest security info for the given security ids and value type, with no market id,
 * by running a blocking call on Dispatchers.IO and mapping every response or exception to an
 * ApiResult. A 2xx response with a body becomes ApiSuccess; a null body, a failing status or a
 * thrown exception becomes ApiError.
 */
package app.repo

import android.content.Context
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LatestSecurityInfoFetch(
    private val context: Context,
    private val securityIds: String,
    private val valueTypeId: String
) {
    suspend fun fetch(): ApiResult<*> {
        return try {
            withContext(Dispatchers.IO) {
                val service = app.net.ApiClient.getApiService(
                    activity = context,
                    url = "https://api.stockedge.com/Api/SecurityDashboardApi/"
                )
                val call =
                    service.getLatestSecurityInfo(securityIds, valueTypeId)
                // execute() blocks its thread, which is why this runs inside
                // withContext(Dispatchers.IO).
                val response = call.execute()
                if (response.isSuccessful) {
                    response.body()?.let {
                        ApiResult.ApiSuccess(data = it)
                    }
                        ?: ApiResult.ApiError(errorMsg = "${response.message()}")
                } else {
                    val errMsg = if (response.code() == 403) "403 Forbidden Error" else ""
                    ApiResult.ApiError(errorMsg = errMsg)
                }
            }
        } catch (e: Exception) {
            // Timeouts map to a localized string resource; any other exception uses its message,
            // or toString() when the message is null.
            if (e is java.net.SocketTimeoutException) {
                app.result.ApiResult
                    .ApiError(context.getString(com.dalrotra.fundamentalscreener.R.string.timeOutException))
            } else {
                app.result.ApiResult.ApiError(errorMsg = e.message ?: e.toString())
            }
        }
    }
}
