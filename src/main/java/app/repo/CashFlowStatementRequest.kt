/*
 * Fetches a cash flow statement set for a symbol, period and exchange, and reports the outcome as
 * an ApiResult instead of throwing. The suspend invoke runs the blocking service call on the IO
 * dispatcher. A successful response with a body becomes ApiSuccess; every other path, including
 * thrown exceptions, becomes ApiError with a message.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class CashFlowStatementRequest(private val context: Context, private val symbol: String, private val period:String, private val exchange: String): ApiRequest<Any?> {

    override suspend fun invoke() : ApiResult<Any> {
        return try {
            withContext(Dispatchers.IO) {
                val baseUrl = "https://api.screener-data.example/Api/SecurityDashboardApi/"
                val response =
                    ApiClient.service(context,baseUrl).getCashFlowStatementSet(symbol,period,exchange)
                        .execute()
                // A success status with a null body still yields ApiError, which carries the
                // response's status message.
                if (response.isSuccessful)
                    response.body()?.let {
                        ApiResult.ApiSuccess(it)
                    } ?: run {
                        ApiResult.ApiError(response.message().toString())
                    }
                else
                    ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
            }
        } catch (e: Exception) {
            // Timeouts map to a localized string resource, while other exceptions fall back to
            // toString when they have no message.
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
