/*
 * Fetches one financial-ratio set for a symbol, exchange, period and ratio type, and turns every
 * outcome into an ApiResult instead of throwing. invoke() builds the service client, runs the
 * request on the IO dispatcher, then maps the response or any caught exception to ApiSuccess or
 * ApiError.
 */
package app.repo

import android.content.Context
import app.corporate.FinancialRatioResponse
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class FinancialRatioStatSetApiCall(
    private val context: Context,
    private val symbol: String,
    private val exchange: String,
    private val period : String,
    private val ratioType: String


    ) {
    suspend operator fun invoke(): ApiResult<FinancialRatioResponse?> {
        var apiResult: ApiResult<FinancialRatioResponse?>
        try {
            // withContext runs its block exactly once, which is what lets apiResult be assigned
            // inside the lambda and still count as set at the return.
            withContext(Dispatchers.IO)
            {
                val client = ApiClient.getApiService(
                    context,
                    "https://api.stockedge.com/Api/SecurityDashboardApi/"
                )
                val call = client.getFinancialRatioStatSet(symbol, exchange , period ,ratioType )

                val response = call.execute()


                if (response.isSuccessful) {
                    val result = response.body()
                    // A 2xx reply with a null body becomes an ApiError carrying the HTTP reason
                    // phrase, so ApiSuccess here always wraps a non-null value.
                    apiResult =
                        if (result != null) ApiResult.ApiSuccess<FinancialRatioResponse?>(
                            result
                        ) else ApiResult.ApiError(
                            response.message().toString()
                        )
                } else {

                    // Only 403 gets a label; a 500, for example, yields an ApiError with an empty
                    // message.
                    val m = if (response.code() == 403) {
                        "403 Forbidden Error"
                    } else {
                        ""
                    }
                    apiResult = ApiResult.ApiError(m)
                }
            }

        } catch (e: Exception) {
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
