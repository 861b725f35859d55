/*
 * Retrieves the period options for shareholding data on a symbol and exchange, returned as an
 * ApiResult. One invoke() makes one request on the IO dispatcher and converts the response, or any
 * caught exception, into ApiSuccess or ApiError, so failures reach the caller as values.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import app.corporate.PeriodOption as ShareholdingPatternResponse

class ShareHolderDateApiCall(
    private val context: Context,
    private val symbol: String,
    private val exchange: String


) {
    suspend operator fun invoke(): ApiResult<List<ShareholdingPatternResponse>?> {
        // Declared without a value; each branch below assigns it exactly once before the return.
        var apiResult: ApiResult<List<ShareholdingPatternResponse>?>
        try {
            withContext(Dispatchers.IO)
            {
                val client = ApiClient.getApiService(
                    context,
                    "https://api.stockedge.com/Api/SecurityDashboardApi/"
                )
                val call = client.getShareHolderDate(symbol, exchange)

                val response = call.execute()


                if (response.isSuccessful) {
                    val result = response.body()
                    apiResult =
                        if (result != null) ApiResult.ApiSuccess<List<ShareholdingPatternResponse>?>(
                            result
                        ) else ApiResult.ApiError(
                            response.message().toString()
                        )
                } else {

                    // A 403 gets a readable label; any other failing status, such as 404, leaves
                    // the error message empty.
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

                    // A timeout is reported with the app's localized text instead of the
                    // exception's own message.
                    ApiResult.ApiError(context.getString(R.string.timeOutException))
                } else {
                    ApiResult.ApiError(e.message ?: e.toString())
                }
        }
        return apiResult
    }
}
