/*
 * Requests a profit and loss statement set for a symbol, period and filter, and converts every
 * outcome, including thrown exceptions, into an ApiResult.
 */
package app.repo

import android.content.Context
import app.corporate.ProfitLossResponse
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

suspend fun loadProfitLossStatementSet(
    context: Context,
    symbol: String,
    period: String,
    filter: String,
): ApiResult<ProfitLossResponse> = try {
    // Switching to the IO dispatcher keeps the blocking execute call off the caller's thread.
    withContext(Dispatchers.IO) {
        val api = ApiClient.getService(
            context,
            "https://api.stockedge.com/Api/SecurityDashboardApi/"
        )
        val resp = api.getProfitLossStatementSet(symbol, period, filter).execute()
        if (resp.isSuccessful) resp.body()?.let { ApiResult.ApiSuccess(it) }
            ?: ApiResult.ApiError(resp.message().toString())
        else ApiResult.ApiError(if (resp.code() == 403) "403 Forbidden Error" else "")
    }
} catch (e: Exception) {
    // Timeouts become a localized message from resources rather than the raw exception text.
    if (e is SocketTimeoutException)
        ApiResult.ApiError(context.getString(R.string.timeOutException))
    else ApiResult.ApiError(e.message ?: e.toString())
}
