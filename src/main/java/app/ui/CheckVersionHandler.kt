/*
 * Handles the app-config response for MainActivity. Error statuses are only logged. A success with
 * success "1" and at least one entry drives everything from that first entry. It stores ad
 * settings in preferences and static AppUtils counters, and shows a non-cancelable update dialog
 * when the server version exceeds activity.versionCode. Last, it loads or hides the banner
 * according to the stored "bannerAd" flag. Other status ordinals are ignored.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import app.corporate.AppConfigResponse
import app.result.AnyApiResult as ApiResult
import app.util.ViewUtils
import app.util.AppUtils
import app.util.DialogClickListener
import app.util.Prefs
import app.util.RateAppClickListener as UpdateClickListener
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.MainActivity

class CheckVersionHandler(
    val activity: MainActivity
) : (ApiResult) -> Unit {

    override fun invoke(result: ApiResult) {
        // Branching is by the status enum's ordinal, so reordering that enum's constants would
        // change which branch runs.
        when (result.status.ordinal) {
            2, 3 -> {
                val logTag = activity.logTag
                val message = result.message
                AppUtils.logMessage("CheckVersionApi ERROR: $message")
            }

            0 -> {
                // A null body, a success other than "1" (compared case-insensitively), or an empty
                // list ends handling with nothing stored and no dialog.
                val responseModel = result.data as AppConfigResponse?
                if (responseModel != null && responseModel.success.equals(
                        "1",
                        ignoreCase = true
                    )
                ) {
                    val list = responseModel.getData()
                    if (list.size > 0) {
                        val currentVersion = list[0].getCurrentVersion()!!
                        val updateText = list[0].getUpdateText()
                        val isForceUpdate = list[0].isForceUpdate
                        val bannerAd = list[0].getBannerAd()
                        val fullScreenAd = list[0].getFullScreenAd()
                        val nativeAd = list[0].getNativeAd()
                        val appOpenAdCount = list[0].getAppopenAdCount()
                        val fullscreenAdCount = list[0].getFullscreenAdCount()
                        val nativeAdCount = list[0].getNativeAdCount()
                        val source = list[0].getSource()
                        val prefs = Prefs.PreferencesAccessor
                        // source is stored only when non-empty, so an empty value leaves the
                        // earlier stored one in place.
                        if (source != null && source.isNotEmpty()) {
                            prefs.get(activity).putString("source", source)
                        }
                        AppUtils.logMessage("strAppOpenAdCount---$appOpenAdCount")
                        // The app-open count is written straight to the "StockTipsSharedPref" file
                        // under "appOpenAdViewCount"; commit writes synchronously on this thread.
                        // Text such as "5a" makes Integer.parseInt throw NumberFormatException and
                        // ends the handler.
                        if (appOpenAdCount != null && appOpenAdCount.isNotEmpty()) {
                            Integer.parseInt(appOpenAdCount)
                            AppUtils.logMessage("strAppOpenAdCount---$appOpenAdCount")
                            val preferences = prefs.get(activity)
                            val appOpenAdViewCount = Integer.parseInt(appOpenAdCount)
                            val sharedPreferences = preferences.ctx.getSharedPreferences(
                                "StockTipsSharedPref",
                                Context.MODE_PRIVATE
                            )
                            val editor = sharedPreferences.edit()
                            editor.putInt("appOpenAdViewCount", appOpenAdViewCount)
                            editor.commit()
                        }
                        // The fullscreen and native counts go to static AppUtils fields, not
                        // preferences, so they last only as long as the process.
                        if (fullscreenAdCount != null && fullscreenAdCount.isNotEmpty()) {
                            AppUtils.fullscreenAdCount = Integer.parseInt(fullscreenAdCount)
                        }
                        if (nativeAdCount != null && nativeAdCount.isNotEmpty()) {
                            AppUtils.nativeAdCount = Integer.parseInt(nativeAdCount)
                        }
                        // The three ad strings are stored on every successful response, without
                        // the emptiness check applied to the counts above.
                        prefs.get(activity).putString("bannerAd", bannerAd)
                        prefs.get(activity).putString("interstitialAd", fullScreenAd)
                        prefs.get(activity).putString("nativAd", nativeAd)
                        // An update is offered only when currentVersion is non-empty, not 0 and
                        // greater than versionCode; e.g. "42" against versionCode 40 shows the
                        // dialog, while "40" does not. Non-numeric text makes toInt throw.
                        if (currentVersion.isNotEmpty() &&
                            currentVersion.toInt() != 0 &&
                            currentVersion.toInt() > activity.versionCode
                        ) {
                            val isForceUpdate2 = isForceUpdate.toString()
                            // setCancelable(false) keeps back press and outside touches from
                            // closing the dialog.
                            val dialog = Dialog(activity)
                            dialog.requestWindowFeature(1)
                            dialog.setCancelable(false)
                            dialog.setContentView(R.layout.update_app_layout)
                            val window = dialog.window
                            window?.setBackgroundDrawable(ColorDrawable(0))
                            val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
                            val tvUpdateInfo = dialog.findViewById<TextView>(R.id.tvUpdateInfo)
                            val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
                            val tvUpdate = dialog.findViewById<TextView>(R.id.tvUpdate)
                            tvTitle.text = "New Version Available"
                            tvUpdateInfo.text = updateText
                            tvUpdate.text = "Update"
                            tvUpdate.setOnClickListener(
                                UpdateClickListener(dialog, activity)
                            )
                            // tvCancel is made visible and wired only when isForceUpdate, as a
                            // string, equals "0"; otherwise its state from the layout is left as
                            // is.
                            if (isForceUpdate2.equals("0", ignoreCase = true)) {
                                tvCancel.visibility = 0
                                tvCancel.setOnClickListener(
                                    DialogClickListener(dialog, 0)
                                )
                            }
                            dialog.show()
                        }
                        // The banner loads only when the stored "bannerAd" value is exactly "1",
                        // read back just after being written. MainAdListener then shows or hides
                        // the container by load result, and adView is kept on the activity.
                        if (prefs.get(activity).getString("bannerAd") == "1") {
                            val contentView = activity.binding.adContainerView
                            contentView.visibility = 0
                            val adView = AppUtils.loadBannerAd(
                                activity.binding.adContainerView,
                                activity
                            )
                            activity.adView = adView
                            adView.setAdListener(
                                MainAdListener(activity)
                            )
                        } else {
                            ViewUtils.hideView(activity.binding.adContainerView)
                        }
                    }
                }
            }
        }
    }
}
