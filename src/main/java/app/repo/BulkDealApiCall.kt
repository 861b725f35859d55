/*
 * Fetches one page of bulk deals for a stock, with all request parameters fixed in the
 * constructor; invoke runs the call on the IO dispatcher and returns every HTTP outcome or caught
 * exception as an ApiResult.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class BulkDealApiCall(
    private val context: Context,
    private val stockId: String,
    private val page: String,
    private val pageSize: String,
    private val lang: String
) {
    suspend operator fun invoke(): ApiResult<*> {
        return try {
            // withContext moves the blocking execute off the caller's thread, so invoke can be
            // called from the main thread without stalling it.
            withContext(Dispatchers.IO) {
                val response = ApiClient.getApiService(context,"https://api.stockedge.com/Api/SecurityDashboardApi/")
                    .getBulkDeal(stockId, page, pageSize, lang).execute()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) ApiResult.ApiSuccess(body)
                    else ApiResult.ApiError(response.message().toString())
                } else {
                    val err = if (response.code() == 403) "403 Forbidden Error" else ""
                    ApiResult.ApiError(err)
                }
            }
        } catch (e: Exception) {
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                // A null exception message falls back to toString, so the error text always holds
                // at least the exception's class name.
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
