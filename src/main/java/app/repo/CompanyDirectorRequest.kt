/*
 * Loads company director data for a symbol, exchange and period and returns it as an ApiResult, so
 * callers never receive the exception. The work moves to the IO dispatcher because execute blocks
 * the thread until the response arrives.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class CompanyDirectorRequest(private val context: Context, private val symbol: String, private val exchange:String, private val period: String) : ApiRequest<Any?> {

    override suspend operator fun invoke() : ApiResult<Any> {
        return try {
            withContext(Dispatchers.IO) {
                val baseUrl = "https://api.screener-data.example/Api/SecurityDashboardApi/"
                val response =
                    ApiClient.service(context,baseUrl).getCompanyDirector(symbol, exchange, period)
                        .execute()
                if (response.isSuccessful)
                    response.body()?.let {
                        // The body is cast to List<*>, so a body that is not a list throws
                        // ClassCastException. The catch below turns that into ApiError with the
                        // exception's message.
                        ApiResult.ApiSuccess(it as List<*>)
                    } ?: run {
                        ApiResult.ApiError(response.message())
                    }
                else
                    ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
            }
        } catch (e: Exception) {
            // Timeouts are checked first so they map to the localized timeout text rather than the
            // raw exception message.
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }

}
