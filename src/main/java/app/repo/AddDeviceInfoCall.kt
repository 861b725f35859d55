/*
 * Sends a device's id, model, OS name and version, app version, country code and time zone to the
 * default API service and wraps the outcome in an ApiResult. invoke is the suspend entry point: it
 * builds the nested request, runs its blocking execute on the IO dispatcher, and turns any thrown
 * exception into an ApiError, so callers get a result rather than an exception. The nested request
 * turns a successful response with a body into ApiSuccess and every other outcome into an
 * ApiError.
 */
package app.repo

import android.content.Context
import kotlinx.coroutines.withContext
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.Dispatchers
import app.result.ApiResult
import app.result.ApiResult.ApiError
import app.result.ApiResult.ApiSuccess
import retrofit2.Call
import app.net.ApiClient
import app.corporate.DeviceInfoResponse
import java.net.SocketTimeoutException

class AddDeviceInfoCall(private val context: Context, private val deviceId: String, private val deviceModel: String, private val osName: String, private val osVersion: String, private val appVersion: String, private val countryCode: String, private val timeZone: String) {
    suspend operator fun invoke(): ApiResult<DeviceInfoResponse> {
        return try {
            val deviceInfoApiResult = withContext(Dispatchers.IO) {
                // execute blocks on the network call, which is why it runs inside withContext on
                // the IO dispatcher rather than on the caller's thread.
                AddDeviceInfoRequest(context, deviceId, deviceModel, osName, osVersion,appVersion,countryCode,timeZone).execute()
            }
            deviceInfoApiResult as ApiResult<DeviceInfoResponse>
        } catch (e: Exception) {
            // Timeouts get a localized message from string resources; any other exception uses its
            // message, or its toString when the message is null.
            if (e is SocketTimeoutException) ApiError(this.context.getString(R.string.timeOutException)) else ApiError(e.message ?: e.toString())
        }
    }

    class AddDeviceInfoRequest(private val context: Context, private val deviceId: String, private val deviceModel: String, private val osName: String, private val osVersion: String, private val appVersion: String, private val countryCode: String, private val timeZone: String) {
        fun execute(): ApiResult<DeviceInfoResponse> {
            val call: Call<DeviceInfoResponse> = ApiClient.getDefaultService(context).addDeviceInfo(deviceId, deviceModel, osName, osVersion,appVersion,countryCode,timeZone)
            val response = call.execute()
            return if (response.isSuccessful) {
                val stockGroupResponse = response.body()
                if (stockGroupResponse != null) {
                    ApiSuccess(stockGroupResponse)
                } else {
                    // A 2xx response with a null body yields the HTTP reason phrase as the error
                    // text.
                    ApiError(response.message().toString())
                }
            } else {
                // Only 403 gets a descriptive message; any other failing status produces an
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
