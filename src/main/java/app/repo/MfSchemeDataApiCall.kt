/*
 * Requests one page of Mf scheme data for an id and date, running the synchronous call on the IO
 * dispatcher and converting responses and exceptions into ApiResult values.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class MfSchemeDataApiCall(
    private val context: Context,
    private val stockId: String,
    private val date: String,
    private val page: String,
    private val pageSize: String,
    private val lang: String
) {
    suspend operator fun invoke(): ApiResult<*> {
        return try {
            withContext(Dispatchers.IO) {
                // This call uses a different base path from the deal and stock calls, and the date
                // goes in as the second positional argument.
                val response = ApiClient.getApiService(context,"https://api.stockedge.com/Api/MfSchemeDashboardApi/")
                    .getMfSchemeForData(stockId, date, page, pageSize, lang).execute()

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
            // Exceptions thrown inside withContext propagate out to this catch, where timeouts get
            // a localized message and others their own message.
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
