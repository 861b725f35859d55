/*
 * Requests profit-and-loss results for a symbol, exchange, period and fiscal year and maps the
 * outcome to ApiResult: a non-null body succeeds, while a null body, a failing status or a caught
 * exception becomes ApiError.
 */
package app.repo

import android.content.Context
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import app.result.ApiResult
import app.net.ApiClient
import app.corporate.ProfitLossResponse2

/**
 * context is used only to build the service and read the timeout string; the four strings go to
 * getFundaResults in declaration order, unparsed.
 */
class StockFundaResultFetcher(
    private val context: Context,
    private val symbol: String,
    private val exchange: String,
    private val period: String,
    private val fiscalYear: String
) {
    suspend operator fun invoke() : ApiResult<ProfitLossResponse2> {
        return try {
            withContext(IO) {
                val response =
                    ApiClient.getService(context,"https://api.stockedge.com/Api/SecurityDashboardApi/")
                        .getFundaResults(symbol, exchange,period, fiscalYear).execute()
                if (response.isSuccessful) {
                    val news = response.body()
                    if(news!=null){
                        ApiResult.ApiSuccess(news)
                    }else{
                        ApiResult.ApiError(response.message().toString())
                    }
                } else {
                    val msg = if (response.code() == 403) "403 Forbidden Error" else ""
                    ApiResult.ApiError(msg)
                }
            }
        } catch (e: Exception) {
            // Timeouts map to the localized timeOutException resource; every other caught
            // exception uses its message, or toString() when the message is null.
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
