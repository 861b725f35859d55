/*
 * Requests a list of StatementInfo records, imported under the alias FundaResultType, for a
 * symbol, exchange and type string, running the blocking call on IO and folding the outcome into
 * ApiResult.
 */
package app.repo

import android.content.Context
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import app.result.ApiResult
import app.net.ApiClient
import app.corporate.StatementInfo as FundaResultType

class StockFundaResultTypeFetcher(
    private val context: Context,
    private val symbol: String,
    private val exchange: String,
    private val type: String
) {
    suspend operator fun invoke() : ApiResult<List<FundaResultType>> {
        return try {
            withContext(IO) {
                val response =
                    ApiClient.getService(context,"https://api.stockedge.com/Api/SecurityDashboardApi/")
                        .getFundaResultsType(symbol, exchange,type).execute()
                if (response.isSuccessful) {
                    val news = response.body()
                    // An empty list is still a success; only a null body becomes ApiError,
                    // carrying the reason phrase.
                    if(news!=null){
                        ApiResult.ApiSuccess(news)
                    }else{
                        ApiResult.ApiError(response.message().toString())
                    }
                } else {
                    // For example, a 403 yields ApiError("403 Forbidden Error"), while a 401 or
                    // 500 yields ApiError("") with no status code attached.
                    val msg = if (response.code() == 403) "403 Forbidden Error" else ""
                    ApiResult.ApiError(msg)
                }
            }
        } catch (e: Exception) {
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
