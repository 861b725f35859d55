/*
 * Requests returns for the symbol and period through the service that ApiClient.getService
 * provides, and wraps the outcome in ApiResult. The blocking execute() call runs on the IO
 * dispatcher.
 */
package app.repo

import android.content.Context
import app.result.ApiResult
import app.net.ApiClient
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class ReturnsFetcher(
    private val context: Context,
    private val symbol: String,
    private val period: String,
) {
    suspend operator fun invoke(): ApiResult<List<*>?> {
        try {
            return withContext(Dispatchers.IO)
            {
                val data =
                    ApiClient.getService(
                        context,
                        "https://api.stockedge.com/Api/SecurityDashboardApi/"
                    ).getReturns(symbol, period).execute()
                // A successful response with a null body still becomes an ApiError carrying the
                // HTTP message. Among failing codes, only 403 gets a fixed text.
                if (data.isSuccessful) {
                    val item: List<*>? = data.body()

                    if (item != null)
                        ApiResult.ApiSuccess(item)
                    else {
                        ApiResult.ApiError(data.message().toString())
                    }
                } else {
                    var message = ""
                    if (data.code() == 403) {
                        message = "403 Forbidden Error"
                    }
                    ApiResult.ApiError(message)
                }
            }


        } catch (e: Exception) {
            // Timeouts map to the localized timeout string, and other exceptions map to their
            // message or their toString.
            when {
                e is SocketTimeoutException -> return ApiResult.ApiError(context.getString(R.string.timeOutException))
                else -> return ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
