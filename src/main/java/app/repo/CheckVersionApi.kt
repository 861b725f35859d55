/*
 * Asks the server for the app configuration of one app id and returns it as an ApiResult.
 * CheckVersionCall serialises the id into a JSON request body and posts it synchronously. The
 * suspend invoke runs that call on the IO dispatcher and converts any exception into an ApiError,
 * using a localized message for socket timeouts.
 */
package app.repo

import android.content.Context
import app.corporate.AppConfigResponse
import app.net.ApiClient
import app.result.ApiResult
import app.result.ApiResult.ApiError
import app.result.ApiResult.ApiSuccess
import com.google.gson.JsonObject
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

class CheckVersionApi(
    private val context: Context,
    private val appId: String?
) {

    suspend operator fun invoke(): ApiResult<AppConfigResponse> = try {
        withContext(Dispatchers.IO) { CheckVersionCall(context, appId)() }
    } catch (exception: Exception) {
        if(exception is SocketTimeoutException){
            ApiError(context.getString(R.string.timeOutException))
        }else{
            ApiError(exception.message ?: exception.toString())
        }
    }

    private class CheckVersionCall(private val context: Context, private val appId: String?) {
        operator fun invoke(): ApiResult<AppConfigResponse> {
            // For example, appId "abc" becomes the body {"app_id":"abc"}, which is then encoded
            // with ApiClient.mediaType.
            val jsonObject = JsonObject()
            jsonObject.addProperty("app_id", appId)
            val jsonSerialize = jsonObject.toString()
            val response = ApiClient.service(context)
                .checkVersion(jsonSerialize.toRequestBody(ApiClient.mediaType))
                .execute()
            if (response.isSuccessful) {
                response.body()?.let {
                    return ApiSuccess(data = it)
                } ?: return ApiError(response.message().toString())
            } else {
                // A 403 gets a fixed text. Any other failed status returns an ApiError with an
                // empty message, so the status code itself is not passed on to the caller.
                return if (response.code() == 403) {
                    ApiError("403 Forbidden Error")
                } else {
                    ApiError("")
                }
            }
        }
    }
}
