/*
 * Fetches graph data for a symbol between a start and an end date, passing an API key, and returns
 * the body as an untyped list in an ApiResult. invoke runs the nested request's blocking execute
 * on the IO dispatcher and turns any exception into an ApiError, using a localized string for
 * socket timeouts.
 */
package app.repo

import android.content.Context
import kotlinx.coroutines.withContext
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import app.result.ApiResult
import app.result.ApiResult.ApiError
import app.result.ApiResult.ApiSuccess
import app.net.ApiClient
import java.net.SocketTimeoutException

class StockGraphDataOneDayFetcher(private val context: Context, private val symbol: String, private val startDate: String, private val endDate: String, private val apiKey: String) {
    suspend operator fun invoke(): ApiResult<List<*>> {
        return try {
            val graphDataApiResult = withContext(Dispatchers.IO) {
                GraphDataOneDayRequest(context, symbol, startDate, endDate, apiKey).execute()
            }
            graphDataApiResult as ApiResult<List<*>>
        } catch (e: Exception) {
            if (e is SocketTimeoutException) ApiError(this.context.getString(R.string.timeOutException)) else ApiError(e.message ?: e.toString())
        }
    }

    class GraphDataOneDayRequest(private val context: Context, private val symbol: String, private val startDate: String, private val endDate: String, private val apiKey: String) {
        fun execute(): ApiResult<List<*>> {
            // The symbol, both date strings and the key are forwarded as given, with no format
            // check on this side.
            val call = ApiClient.getService(context, "https://api.stockedge.com/Api/IntraDayPriceDashboardApi/").getGraphDataOneDay(symbol, startDate, endDate, apiKey)
            val response = call.execute()
            return if (response.isSuccessful) {
                // A non-null body that is not a List makes this cast throw ClassCastException,
                // which invoke's catch turns into an ApiError.
                val graphDataOneDayResponse = response.body() as List<*>?
                if (graphDataOneDayResponse != null) {
                    ApiSuccess(graphDataOneDayResponse)
                } else {
                    // A 2xx response with a null body reports the HTTP reason phrase.
                    ApiError(response.message().toString())
                }
            } else {
                // Only 403 gets a descriptive message; other failing statuses give an ApiError
                // with no text.
                val errorMessage = when (response.code()) {
                    403 -> "403 Forbidden Error"
                    else -> ""
                }
                ApiError(errorMessage)
            }
        }
    }
}
