/*
 * Asks the service which ratio types exist for a symbol on an exchange and returns them as an
 * ApiResult. The request runs on the IO dispatcher, and every outcome, including a caught
 * exception, ends as ApiSuccess or ApiError, so callers branch on the result rather than catching.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import app.corporate.StatementInfo as RatioTypeResponse

class FinancialRatioTypeApiCall(
    private val context: Context,
    private val symbol: String,
    private val exchange: String


    ) {
    suspend operator fun invoke(): ApiResult<List<RatioTypeResponse>?> {
        var apiResult: ApiResult<List<RatioTypeResponse>?>
        try {
            withContext(Dispatchers.IO)
            {
                val client = ApiClient.getApiService(
                    context,
                    "https://api.stockedge.com/Api/SecurityDashboardApi/"
                )
                val call = client.getFinancialRatioType(symbol, exchange)

                val response = call.execute()


                if (response.isSuccessful) {
                    val result = response.body()
                    apiResult =
                        if (result != null) ApiResult.ApiSuccess<List<RatioTypeResponse>?>(
                            result
                        ) else ApiResult.ApiError(
                            response.message().toString()
                        )
                } else {

                    // Failing codes other than 403 all give an empty message, so a 404 and a 500
                    // carry the same error text.
                    val m = if (response.code() == 403) {
                        "403 Forbidden Error"
                    } else {
                        ""
                    }
                    apiResult = ApiResult.ApiError(m)
                }
            }

        } catch (e: Exception) {
            // A timeout maps to the localized string resource; any other exception maps to its
            // message, or to toString() when the message is null, which for a bare IOException is
            // just the class name.
            apiResult =
                if (e is SocketTimeoutException) {

                    ApiResult.ApiError(context.getString(R.string.timeOutException))
                } else {
                    ApiResult.ApiError(e.message ?: e.toString())
                }
        }
        return apiResult
    }
}
