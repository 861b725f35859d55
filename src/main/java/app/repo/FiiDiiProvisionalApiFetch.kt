/*
 * Requests provisional figures for a start and end date and a category. It returns the parsed body
 * as ApiSuccess, and any caught exception is returned as ApiError.
 */
package app.repo

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException

class FiiDiiProvisionalApiFetch(
    private val context: Context,
    private val startDate: String,
    private val endDate: String,
    private val category: String
) {
    suspend operator fun invoke(): ApiResult<*> = try {
        withContext(Dispatchers.IO) {
            // A new client is built on each call with the dashboard base URL.
            val client = ApiClient.create(context, "https://api.stockedge.com/Api/FIIDashBoardAPI/")
            val response =
                client.getFiiDiiProvisional(startDate, endDate, category).execute()
            // The elvis binds inside the if branch, so a successful response with a null body
            // reports the HTTP status message instead of succeeding.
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
