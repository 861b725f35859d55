/*
 * Fetches the about-us data for an app id as an ApiResult and never lets an exception escape to
 * the caller. The suspend invoke runs a fresh AboutUsCall on the IO dispatcher. That call runs the
 * request synchronously and turns the HTTP response into a success or an error. invoke then maps
 * any exception thrown on the way into an ApiError.
 */
package app.repo

import android.content.Context
import app.corporate.AboutUsResponse
import app.net.ApiClient
import app.result.ApiResult
import app.result.ApiResult.ApiError
import app.result.ApiResult.ApiSuccess
import com.dalrotra.fundamentalscreener.R
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AboutUsApi(
    private val context: Context,
    private val appId: String?
) {

    suspend operator fun invoke(): ApiResult<AboutUsResponse> = try {
        // The blocking execute() runs inside this IO context, so a caller on the main thread is
        // not blocked while the request is in flight.
        withContext(Dispatchers.IO) { AboutUsCall(context, appId)() }
    } catch (exception: Exception) {
        if(exception is SocketTimeoutException){
            ApiError(context.getString(R.string.timeOutException))
        }else{
            ApiError(exception.message ?: exception.toString())
        }
    }

    private class AboutUsCall(private val context: Context, private val appId: String?) {
        operator fun invoke(): ApiResult<AboutUsResponse> {
            val response = ApiClient.service(context).getAboutUs(appId).execute()
            if (response.isSuccessful) {
                response.body()?.let { return ApiSuccess(data = it) }
                    ?: return ApiError(response.message().toString())
            } else {
                return if (response.code() == 403) {
                    ApiError("403 Forbidden Error")
                } else {
                    ApiError("")
                }
            }
        }
    }
}
