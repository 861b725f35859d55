/*
 * Loads screener details for a symbol, stores the Retrofit response in the shared ApiRepo, and
 * then turns that stored response into an ApiResult. Every later check reads
 * holder.dashboardResponse rather than a local value, so other code that holds the same ApiRepo
 * can see the last response. The work runs on Dispatchers.IO, and caught exceptions become
 * ApiError.
 */
package app.repo

import android.content.Context
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.corporate.SearchResponse
import app.net.ApiClient
import app.result.ApiResult
import app.util.AppUtils

class ScreenerDetailsFetch(private val context: Context, private val holder: ApiRepo, private val symbol: String) {
    suspend operator fun invoke(): ApiResult<SearchResponse?> = withContext(Dispatchers.IO) {
        try {
            // The screener type is fixed to "Fundamental" in this build
            when ("Fundamental") {
                "Fundamental" -> {
                    // The "all" and "null" arguments are passed as literal strings, not as a
                    // Kotlin null.
                    holder.dashboardResponse = ApiClient.getDetailsService(context).getFundamentalsDetails(symbol, "all", "null").execute()
                }
                "Indicator" -> {
                    holder.dashboardResponse = ApiClient.getDetailsService(context).getIndicatorDetails(symbol, "all", "null").execute()
                }
                "Stock" -> {
                    holder.dashboardResponse = ApiClient.getDetailsService(context).getFundamentalsDetails(symbol, "all", "null").execute()
                }
            }
            // The field is nullable, so safe calls are used; when it is null, statusCode is null,
            // isSuccessful is not true and the code is not 403, so the generic error branch is
            // taken.
            val statusCode = holder.dashboardResponse?.code()
            AppUtils.logMessage("ApiRepo getScreenerDetailsApi : ${Gson().toJson(statusCode)}")
            if (holder.dashboardResponse?.isSuccessful == true) {
                // On success with a null body, the error message is read from the same stored
                // response.
                return@withContext holder.dashboardResponse?.body()?.let { data ->
                    ApiResult.ApiSuccess(data)
                } ?: ApiResult.ApiError(holder.dashboardResponse?.message().toString())
            } else if (holder.dashboardResponse?.code() == 403) {
                return@withContext ApiResult.ApiError("403 Forbidden Error")
            } else {
                return@withContext ApiResult.ApiError("")
            }
        } catch (exception: Exception) {
            return@withContext when (exception) {
                is SocketTimeoutException -> ApiResult.ApiError(context.getString(R.string.timeOutException))
                else -> ApiResult.ApiError(exception.message ?: exception.toString())
            }
        }
    }

}
