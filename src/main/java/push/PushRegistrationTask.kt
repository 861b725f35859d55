/*
 * Runs one of two jobs chosen by kind. Kind 0 joins every item of the target's d collection into
 * one string and commits it under key b, holding the lock on d throughout. Any other kind decides
 * whether to register the device, based on the stored token, the activity's token and whether the
 * device was already added. If it registers and the network is up, it launches a registration job
 * on the activity's view model and observes the result through live data.
 */
package push

import android.os.Build
import app.api.jobs.RegisterDeviceJob
import app.ui.FetchTokenResponseHandler
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.stockscreener.view.activity.MainActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import app.util.ViewUtils as Connectivity

internal class PushRegistrationTask(
    private val kind: Int,
    private val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val queue = target as o9.g0_2
                synchronized(queue.d) {
                    val editor = queue.a.edit()
                    val key = queue.b
                    // Each entry is followed by the separator
                    val builder = StringBuilder()
                    // For items x and y with separator ";" the saved string is "x;y;", so it ends
                    // in the separator whenever d is non-empty, and it is empty when d is empty.
                    for (s in queue.d) {
                        builder.append(s)
                        builder.append(queue.c)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }

            else -> {
                val activity = target as MainActivity

                val storedToken = Prefs.getInstance(activity).getStringValue("pushToken")
                // A non-empty stored token replaces the activity's own token, so any request sent
                // later uses the stored value.
                if (storedToken.length != 0) {
                    activity.pushToken = storedToken
                }
                // With no stored token, registration goes ahead only on the activity's own token:
                // BLACKLISTED in any letter case stops here, as does a null or empty token.
                if (storedToken.length == 0) {
                    val currentToken = activity.pushToken
                    if (currentToken != null && currentToken.equals("BLACKLISTED", ignoreCase = true)) {
                        return
                    }
                    AppUtils.logMessage("pushToken--" + activity.pushToken)
                    if (activity.deviceAdded) {
                        val token = activity.pushToken
                        if (token == null || token.length == 0) {
                            return
                        }
                        // For an already added device, a token that matches old_push_token
                        // ignoring case is written back and nothing is sent, while a different
                        // token falls through and registers again.
                        if (Prefs.getInstance(activity).getStringValue("old_push_token")
                                .equals(activity.pushToken, ignoreCase = true)
                        ) {
                            Prefs.getInstance(activity).setStringValue("old_push_token", activity.pushToken)
                            return
                        }
                    } else {
                        val token = activity.pushToken
                        if (token == null || token.length <= 0) {
                            return
                        }
                    }
                } else {
                    // With a stored token, an already added device skips registration, and a new
                    // device registers with the stored token.
                    AppUtils.logMessage("isAlreadyAddDevice--" + activity.deviceAdded)
                    if (activity.deviceAdded) {
                        return
                    }
                }

                if (Connectivity.isConnected(activity)) {

                    val manufacturer: String? = Build.MANUFACTURER
                    var model: String = Build.MODEL
                    val osVersion: String = "" + Build.VERSION.RELEASE

                    if(manufacturer!=null){
                        // For manufacturer "Acme" and model "Z5" the model sent is "Acme Z5".
                        model= "${manufacturer} $model"
                    }

                    // These defaults are sent when the package lookup fails, because the catch
                    // only prints the stack trace and the request still goes out.
                    var appVersion = "1.0.0"
                    var appVersionCode = "1"

                    try {
                        val pInfo: android.content.pm.PackageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                        appVersion = pInfo.versionName
                        appVersionCode= ""+pInfo.versionCode
                    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }


                    val viewModel = activity.viewModel

                    val appId = AppUtils.version
                    val token = activity.pushToken

                    val liveData = androidx.lifecycle.MutableLiveData<Any?>()

                    // The job is started in the view model's own coroutine context, and its result
                    // comes back through liveData rather than as a return value.
                    viewModel.launch(
                        viewModel.coroutineContext,
                        CoroutineStart.DEFAULT,
                        RegisterDeviceJob(
                            liveData,
                            activity,
                            appId,
                            "Android",
                            model,
                            osVersion,
                            token,
                            appVersion,
                            appVersionCode,
                        ),
                    )
                    val responseHandler = FetchTokenResponseHandler(activity)
                    // With the activity as lifecycle owner, the handler receives results only
                    // while the activity is active and is detached when the activity is destroyed.
                    liveData.observe(activity, MainActivity.FunctionObserver(responseHandler))
                }
            }
        }
    }
}
