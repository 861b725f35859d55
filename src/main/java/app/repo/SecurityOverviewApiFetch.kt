/*
 * Fetches the overview of one security by id and market and reports it as ApiSuccess or ApiError,
 * using the same request and error mapping as the other fetch classes.
 */
package app.repo

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException

class SecurityOverviewApiFetch(
    private val context: Context,
    private val securityId: String,
    private val market: String
) {
    suspend operator fun invoke(): ApiResult<*> = try {
        withContext(Dispatchers.IO) {
            val client = ApiClient.create(context, "https://api.stockedge.com/Api/SecurityDashboardApi/")
            val response = client.getSecurityOverview(securityId, market).execute()
            // Success needs both a 2xx status and a non-null body. A 403 gives a fixed message,
            // and any other failing status gives an empty one.
            if (response.isSuccessful) response.body()?.let {
                ApiResult.ApiSuccess(it)
            } ?: ApiResult.ApiError(response.message().toString())
            else ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
        }
    } catch (e: Exception) {
        if (e is SocketTimeoutException) ApiResult.ApiError(context.getString(R.string.timeOutException))
        else ApiResult.ApiError(e.message ?: e.toString())
    }
}
