/*
 * Fetches released financial statements for a symbol, period and filter, returning them as a list
 * inside ApiSuccess or an ApiError describing the failure.
 */
package app.repo

import android.content.Context
import app.corporate.FinancialStatement as ProfitLossReleasedYear
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

suspend fun loadReleased(
    context: Context,
    symbol: String,
    period: String,
    filter: String,
): ApiResult<List<ProfitLossReleasedYear>> = try {
    withContext(Dispatchers.IO) {
        // This loader alone builds its service on the daily dashboard base, while the other
        // loaders use the security dashboard base.
        val api = ApiClient.getService(
            context,
            "https://api.stockedge.com/Api/DailyDashboardApi/"
        )
        val resp = api.getReleased(symbol, period, filter).execute()
        if (resp.isSuccessful) resp.body()?.let { ApiResult.ApiSuccess(it) }
            ?: ApiResult.ApiError(resp.message().toString())
        else ApiResult.ApiError(if (resp.code() == 403) "403 Forbidden Error" else "")
    }
} catch (e: Exception) {
    if (e is SocketTimeoutException)
        ApiResult.ApiError(context.getString(R.string.timeOutException))
    else ApiResult.ApiError(e.message ?: e.toString())
}
