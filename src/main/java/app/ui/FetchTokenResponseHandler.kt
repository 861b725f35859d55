/*
 * Records whether the device's push token is registered with the server, based on a
 * DeviceInfoResponse. Status "1" marks the device registered and stores the activity's current
 * pushToken as old_push_token. Any other status counts as registered only when the message
 * mentions "already", and as unregistered otherwise. Loading and error results change no stored
 * state.
 */
package app.ui

import app.corporate.DeviceInfoResponse
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.stockscreener.view.activity.MainActivity
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status

class FetchTokenResponseHandler(
    private val activity: MainActivity
) : (ApiResult) -> Unit {

    override operator fun invoke(result: ApiResult) {

        when (result.status) {

            Status.LOADING -> {}

            Status.SUCCESS -> {
                val deviceInfoResponse = result.data as DeviceInfoResponse

                if (!deviceInfoResponse.status.equals("1", false)) {
                    // Matching ignores case because the message is lowercased first, so "Already"
                    // and "ALREADY" both count.
                    val message = deviceInfoResponse.message!!.lowercase()
                    // A token the server already knows counts as registered
                    if (message.contains("already")) {
                        Prefs.getInstance(activity)
                            .setRegistered(true)
                        // This early return skips storing old_push_token, so only a status "1"
                        // response updates it.
                        return
                    }

                    Prefs.getInstance(activity)
                        .setRegistered(false)

                    AppUtils.logMessage(
                        "Get Response false--" + deviceInfoResponse.message
                    )
                } else {
                    Prefs.getInstance(activity)
                        .setRegistered(true)

                    Prefs.getInstance(activity)
                        .putString("old_push_token", activity.pushToken)

                    AppUtils.logMessage(
                        "message--" + deviceInfoResponse.message
                    )
                }
            }

            Status.ERROR,
            Status.EXCEPTION -> {
                AppUtils.logMessage(
                    "FetchTokenApi ERROR: ${result.message}"
                )
            }

            else -> {}
        }
    }
}
