/*
 * Fetches one page of block deals for a stock: invoke moves to the IO dispatcher, runs the request
 * synchronously there, and turns the HTTP outcome or a caught exception into an ApiResult.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class BlockDealsApiCall(
    private val context: Context,
    private val stockId: String,
    private val page: String,
    private val pageSize: String,
    private val lang: String
) {
    /**
     * stockId to lang go to getBlockDeals positionally, so their order must match its parameters.
     */
    suspend operator fun invoke(): ApiResult<*> {
        return try {
            withContext(Dispatchers.IO) {
                val response = ApiClient.getApiService(context,"https://api.stockedge.com/Api/SecurityDashboardApi/")
                    .getBlockDeals(stockId, page, pageSize, lang).execute()

                // A 2xx status with a null body is still reported as an error, carrying the HTTP
                // reason phrase.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) ApiResult.ApiSuccess(body)
                    else ApiResult.ApiError(response.message().toString())
                } else {
                    // Only 403 gets text; any other failing code, such as 500, gives an error with
                    // an empty message.
                    val err = if (response.code() == 403) "403 Forbidden Error" else ""
                    ApiResult.ApiError(err)
                }
            }
        } catch (e: Exception) {
            // Timeouts map to a localized string resource.
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
