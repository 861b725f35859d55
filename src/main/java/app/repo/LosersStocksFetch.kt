/*
 * Fetches one page of stocks from getLosersStocks for a price-change period type; the try returns
 * the withContext result and the catch returns its own, so each call yields exactly one ApiResult.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class LosersStocksFetch(private val context: Context, private val priceChangePeriodType: String, private val page: String, private val pageSize: String, private val lang: String) {

    suspend operator fun invoke(): ApiResult<*> {
        try {
            return withContext(Dispatchers.IO) {
                val response = ApiClient.getApiService(context,"https://api.stockedge.com/Api/SecurityDashboardApi/")
                    .getLosersStocks(priceChangePeriodType, page, pageSize, lang).execute()
                if (response.isSuccessful) {
                    // The body is read as a nullable List, so a success here always wraps a list.
                    val responseBody: List<*>? = response.body()
                    if (responseBody != null) ApiResult.ApiSuccess(responseBody)
                    else ApiResult.ApiError(response.message().toString())
                } else {
                    // A 403 becomes a fixed text; other non-2xx codes give an error whose message
                    // is empty.
                    val errorMessage = if (response.code() == 403) "403 Forbidden Error" else ""
                    ApiResult.ApiError(errorMessage)
                }
            }
        } catch (e: Exception) {
            return if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
