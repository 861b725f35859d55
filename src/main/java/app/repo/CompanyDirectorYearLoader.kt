/*
 * Fetches a symbol's director year-end list for a period and wraps the outcome in ApiResult. The
 * blocking execute runs on the IO dispatcher, and any exception it throws escapes withContext into
 * the outer catch, so callers get an error value instead.
 */
package app.repo

import android.content.Context
import app.corporate.PeriodSummary as CompanyDirectorYearEnd
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

suspend fun loadCompanyDirectorYear(
    context: Context,
    symbol: String,
    period: String,
): ApiResult<List<CompanyDirectorYearEnd>> = try {
    withContext(Dispatchers.IO) {
        val api = ApiClient.getService(
            context,
            "https://api.stockedge.com/Api/SecurityDashboardApi/"
        )
        val resp = api.getCompanyDirectorYearEnds(symbol, period).execute()
        if (resp.isSuccessful) resp.body()?.let { ApiResult.ApiSuccess(it) }
            ?: ApiResult.ApiError(resp.message().toString())
        else ApiResult.ApiError(if (resp.code() == 403) "403 Forbidden Error" else "")
    }
} catch (e: Exception) {
    // A timeout maps to a localized string resource; other exceptions use their message, or their
    // toString when the message is null.
    if (e is SocketTimeoutException)
        ApiResult.ApiError(context.getString(R.string.timeOutException))
    else ApiResult.ApiError(e.message ?: e.toString())
}
