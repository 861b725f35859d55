/*
 * Submits a feedback message, together with an app id, email and username, as a JSON object in the
 * request body and returns an ApiResult. invoke runs the nested request's blocking execute on the
 * IO dispatcher and converts any thrown exception into an ApiError, mapping socket timeouts to a
 * localized string. execute serializes the four fields with Gson, sends them through the default
 * service, and reports a non-null 2xx body as ApiSuccess and anything else as ApiError.
 */
package app.repo

import android.content.Context
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import app.result.ApiResult
import app.result.ApiResult.ApiError
import app.result.ApiResult.ApiSuccess
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response
import app.net.ApiClient
import app.corporate.ApiResponse
import java.net.SocketTimeoutException

class FeedbackFetcher(private val context: Context, private val appId: String, private val email: String, private val username: String, private val message: String) {
    suspend operator fun invoke(): ApiResult<ApiResponse> {
        return try {
            val feedbackApiResult = withContext(Dispatchers.IO) {
                SendFeedbackRequest(context, appId, email, username, message).execute()
            }
            feedbackApiResult as ApiResult<ApiResponse>
        } catch (e: Exception) {
            if (e is SocketTimeoutException) ApiError(this.context.getString(R.string.timeOutException)) else ApiError(e.message ?: e.toString())
        }
    }

    class SendFeedbackRequest(private val context: Context, private val appId: String, private val email: String, private val username: String, private val message: String) {
        fun execute(): ApiResult<ApiResponse> {
            // Gson escapes quotes and other special characters in the values when the object is
            // turned into a string, so the message text needs no manual escaping.
            val params = JsonObject()
            params.addProperty("app_id", appId)
            params.addProperty("email", email)
            params.addProperty("username", username)
            params.addProperty("message", message)
            val call: Call<ApiResponse> = ApiClient.getDefaultService(context).sendFeedback(
                    params.toString().toRequestBody(ApiClient.mediaType))
            val response = call.execute() as Response<ApiResponse>
            return if (response.isSuccessful) {
                val stockGroupResponse = response.body()
                if (stockGroupResponse != null) {
                    ApiSuccess(stockGroupResponse)
                } else {
                    // A 2xx response with a null body falls back to the HTTP reason phrase as the
                    // error text.
                    ApiError(response.message().toString())
                }
            } else {
                // Only 403 maps to a descriptive message; any other failing status gives an
                // ApiError with no text.
                val errorMessage = when (response.code()) {
                    403 -> "403 Forbidden Error"
                    else -> ""
                }
                ApiError(errorMessage)
            }
        }
    }
}
