/*
 * Calls the dashboard endpoint for one date and turns each outcome into an ApiResult, so callers
 * get a success or an error message instead of a thrown exception.
 */
package app.repo

import android.content.Context
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException

class FiiDiiDailyApiFetch(private val context: Context, private val date: String) {
    suspend operator fun invoke(): ApiResult<*> = try {
        // execute() blocks the calling thread, so the request runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val client = ApiClient.create(context, "https://api.stockedge.com/Api/FIIDashBoardAPI/")
            val response = client.getFiiDiiDaily(date).execute()
            if (response.isSuccessful) response.body()?.let {
                ApiResult.ApiSuccess(it)
            } ?: ApiResult.ApiError(response.message().toString())
            else ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
        }
    } catch (e: Exception) {
        // Timeouts get a localized message; other failures use toString when the exception has no
        // message.
        if (e is SocketTimeoutException) ApiResult.ApiError(context.getString(R.string.timeOutException))
        else ApiResult.ApiError(e.message ?: e.toString())
    }
}
