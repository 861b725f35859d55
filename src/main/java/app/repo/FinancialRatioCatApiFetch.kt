/*
 * Loads the financial ratio categories for a symbol in a given market. invoke sends one blocking
 * request on the IO dispatcher and maps the status, the body and any exception onto ApiResult.
 */
package app.repo

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException

class FinancialRatioCatApiFetch(
    private val context: Context,
    private val symbol: String,
    private val market: String
) {
    suspend operator fun invoke(): ApiResult<*> = try {
        withContext(Dispatchers.IO) {
            // Uses the security dashboard base URL, the same one the search and overview fetches
            // use.
            val client = ApiClient.create(context, "https://api.stockedge.com/Api/SecurityDashboardApi/")
            val response =
                client.getFinancialRatioCategories(symbol, market).execute()
            // Only a 403 status carries text; for example, a 404 or a 500 produces an ApiError
            // with an empty message.
            if (response.isSuccessful) response.body()?.let {
                ApiResult.ApiSuccess(it)
            } ?: ApiResult.ApiError(response.message().toString())
            else ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
        }
    } catch (e: Exception) {
        if (e is SocketTimeoutException) ApiResult.ApiError(context.getString(R.string.timeOutException))
        else ApiResult.ApiError(e.message ?: e.toString())
    }
}
