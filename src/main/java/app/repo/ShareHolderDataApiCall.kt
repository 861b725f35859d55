/*
 * Loads shareholding-pattern categories for a symbol, exchange and period and wraps them in an
 * ApiResult. A fresh service client is requested on each invoke(), the call runs on the IO
 * dispatcher, and the outcome is checked in order: success with a body, success without one, a
 * failing status, then any exception.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import app.corporate.ShareholdingCategory as ShareholdingPatternResponse

class ShareHolderDataApiCall(
    private val context: Context,
    private val symbol: String,
    private val exchange: String,
    private val period : String


    ) {
    suspend operator fun invoke(): ApiResult<List<ShareholdingPatternResponse>?> {
        var apiResult: ApiResult<List<ShareholdingPatternResponse>?>
        try {
            withContext(Dispatchers.IO)
            {
                // The base URL is fixed, so every call targets the same service root whatever the
                // symbol or period.
                val client = ApiClient.getApiService(
                    context,
                    "https://api.stockedge.com/Api/SecurityDashboardApi/"
                )
                val call = client.getShareHolderData(symbol, exchange , period)

                val response = call.execute()


                if (response.isSuccessful) {
                    val result = response.body()
                    // An empty list body still counts as success; only a null body becomes an
                    // ApiError with the reason phrase.
                    apiResult =
                        if (result != null) ApiResult.ApiSuccess<List<ShareholdingPatternResponse>?>(
                            result
                        ) else ApiResult.ApiError(
                            response.message().toString()
                        )
                } else {

                    val m = if (response.code() == 403) {
                        "403 Forbidden Error"
                    } else {
                        ""
                    }
                    apiResult = ApiResult.ApiError(m)
                }
            }

        } catch (e: Exception) {
            // Exceptions from creating the client are caught here too, since getApiService runs
            // inside the try.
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
