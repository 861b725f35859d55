/*
 * Loads equity details for one symbol and period, returning ApiSuccess with the parsed body or
 * ApiError; the network call runs on the IO dispatcher.
 */
package app.repo

import android.content.Context
import app.corporate.CompanyInfo
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

suspend fun loadCompanyEquityInfo(
    context: Context,
    symbol: String,
    period: String,
): ApiResult<CompanyInfo> = try {
    withContext(Dispatchers.IO) {
        val api = ApiClient.getService(
            context,
            "https://api.stockedge.com/Api/SecurityDashboardApi/"
        )
        val resp = api.getCompanyEquityInfo(symbol, period).execute()
        // A successful status with a null body becomes an error holding the HTTP status message; a
        // failed status gets a message text only when it is 403.
        if (resp.isSuccessful) resp.body()?.let { ApiResult.ApiSuccess(it) }
            ?: ApiResult.ApiError(resp.message().toString())
        else ApiResult.ApiError(if (resp.code() == 403) "403 Forbidden Error" else "")
    }
} catch (e: Exception) {
    if (e is SocketTimeoutException)
        ApiResult.ApiError(context.getString(R.string.timeOutException))
    else ApiResult.ApiError(e.message ?: e.toString())
}
