/*
 * Fetches news for a symbol, passes count to the service, and reports the outcome as an ApiResult.
 * Unlike the other requests, it uses the client's default service rather than an explicit base
 * URL. The response and exception handling are otherwise the same.
 */
package app.repo

import android.content.Context
import app.net.ApiClient
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException

class NewsRequest(private val context: Context, private val symbol: String, private val count: Int) : ApiRequest<Any?> {

    override suspend operator fun invoke() : ApiResult<Any> {
        return try {
            withContext(Dispatchers.IO) {
                // execute() blocks, which is why this call sits inside
                // withContext(Dispatchers.IO).
                val response =
                    ApiClient.defaultService(context).getNews(symbol, count)
                        .execute()
                if (response.isSuccessful)
                    // The body is passed through without a cast, so its type depends on what
                    // getNews declares.
                    response.body()?.let {
                        ApiResult.ApiSuccess(it)
                    } ?: run {
                        ApiResult.ApiError(response.message().toString())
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
