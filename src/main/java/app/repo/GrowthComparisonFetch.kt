/*
 * Fetches growth-comparison data for one symbol from a service with its own base URL and returns
 * the body as an untyped list inside an ApiResult. invoke moves the blocking call onto the IO
 * dispatcher and converts every thrown exception into an ApiError, with timeouts mapped to a
 * localized string.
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

class GrowthComparisonFetch(private val context: Context, private val symbol: String) {
    suspend operator fun invoke(): ApiResult<List<*>> {
        return try {
            val growthComparisonResult = withContext(Dispatchers.IO) {
                GrowthComparisonRequest(context, symbol).execute()
            }
            growthComparisonResult as ApiResult<List<*>>
        } catch (e: Exception) {
            if (e is SocketTimeoutException) ApiError(this.context.getString(R.string.timeOutException)) else ApiError(e.message ?: e.toString())
        }
    }

    class GrowthComparisonRequest(private val context: Context, private val symbol: String) {
        fun execute(): ApiResult<List<*>> {
            val call = ApiClient.getService(context, "https://api.stockedge.com/Api/DailyDashboardApi/").getGrowthComparison(symbol)
            val response = call.execute()
            return if (response.isSuccessful) {
                // If the body is non-null but not a List, this cast throws ClassCastException,
                // which reaches invoke's catch and becomes an ApiError carrying the exception's
                // message.
                val responseList = response.body() as List<*>?
                if (responseList != null) {
                    ApiSuccess(responseList)
                } else {
                    ApiError(response.message().toString())
                }
            } else {
                // Only 403 is described; any other failing status yields an ApiError with no text.
                val errorMessage = when (response.code()) {
                    403 -> "403 Forbidden Error"
                    else -> ""
                }
                ApiError(errorMessage)
            }
        }
    }
}
