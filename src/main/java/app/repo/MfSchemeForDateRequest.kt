/*
 * Requests mutual fund holding data for one scheme id and date from a separate dashboard base URL.
 * The wrapping matches the other requests: the blocking call runs on the IO dispatcher, a body
 * becomes ApiSuccess, and everything else becomes ApiError.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class MfSchemeForDateRequest (private val context: Context, private val schemeId: String, private val date: String) : ApiRequest<Any?> {

    override suspend operator fun invoke() : ApiResult<Any> {
        return try {
            withContext(Dispatchers.IO) {
                val baseUrl = "https://api.screener-data.example/Api/MfSchemeDashboardApi/"
                val response =
                    ApiClient.service(context, baseUrl).getMfHoldingDates(schemeId, date)
                        .execute()
                // A non-success status gives the fixed text for 403 and an empty message for every
                // other code.
                if (response.isSuccessful)
                    response.body()?.let {
                        // Casting to List<*> hands the caller a list; a body of any other shape
                        // ends up in the catch as an error.
                        ApiResult.ApiSuccess(it as List<*>)
                    } ?: run {
                        ApiResult.ApiError(response.message())
                    }
                else
                    ApiResult.ApiError(if (response.code() == 403) "403 Forbidden Error" else "")
            }
        } catch (e: Exception) {
            if (e is SocketTimeoutException) {
                ApiResult.ApiError(context.getString(R.string.timeOutException))
            } else {
                ApiResult.ApiError(e.message ?: e.toString())
            }
        }
    }
}
