/*
 * Turns a status-tagged API result into the search screen's list. Results are appended to the
 * adapter's display list, with native ad placeholders spaced among them when the nativAd
 * preference is "1", and each placeholder without an adLoader is asked to load. The adapter's
 * counter carries that spacing across calls, so later pages keep the same rhythm. Errors and
 * completion dismiss the dialog and reveal the server error view only for a timeout message.
 */
package app.ui

import android.view.View
import android.widget.Toast
import ads.NativeAdLoader
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status as StatusUtil
import app.corporate.ScreenItem
import app.util.gone
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.SearchActivity

/**
 * Handles screener search results for SearchActivity, mixing native ads into the result list.
 */
class SearchResultHandler(private val activity: SearchActivity) : (ApiResult) -> Unit {

    override fun invoke(data: ApiResult) {
        when (data.status) {
            // No dialog is shown here, though the other branches dismiss one.
            StatusUtil.LOADING -> {
            }
            StatusUtil.SUCCESS -> {
                activity.binding.serverErrorView.idllServerError.gone()
                AppUtils.dismissDialog()
                val detailsList = data.data as List<ScreenItem>?
                if (detailsList != null && detailsList.size > 0) {
                    // setupAdapter runs before screenSearchAdapter is read on the next line, in
                    // both the result branch and the no-result branch.
                    activity.setupAdapter(activity)
                    val adapter = activity.screenSearchAdapter
                    val sampleList = adapter.displayList
                    val isInterstitialAds1 = Prefs.preferences(adapter.context).getString("nativAd")

                    for (data1 in detailsList) {
                        var item: Any = data1
                        AppUtils.logMessage("isInterstitialAds : " + isInterstitialAds1)
                        // Once the counter reaches the limit, a native ad is inserted before this result
                        if (isInterstitialAds1 == "1" && adapter.counter >= AppUtils.sizeLimit) {
                            adapter.counter = 0
                            sampleList.add(NativeAdLoader())
                        }
                        sampleList.add(item)
                        adapter.counter++
                    }
                    val size = sampleList.size
                    // The loop walks the whole list, including ads from earlier pages; those whose
                    // adLoader is already set are skipped, so each placeholder starts loading
                    // once.
                    if (isInterstitialAds1.equals("1")) {
                        for (item in sampleList) {
                            if (item is NativeAdLoader) {
                                if (item.adLoader != null) {
                                    AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                                } else {
                                    AppUtils.logMessage("native ad id " + adapter.context.getString(R.string.nativeId))
                                    item.loadNativeAd(adapter.context, adapter.context.getString(R.string.nativeId))
                                }
                            }
                        }
                    }
                    // Refreshes only after all inserts are done and the ad loads have been
                    // started.
                    adapter.refreshList()
                    AppUtils.logMessage("detailsList After : " + detailsList.size)
                } else {
                    activity.setupAdapter(activity)
                    Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show()
                }
            }
            StatusUtil.ERROR,
            StatusUtil.COMPLETED -> {
                val tag: String = activity.tag
                AppUtils.logMessage("ScreenerApi " + "ERROR: " + data.message)
                AppUtils.dismissDialog()
                // The match is case-sensitive, and a null message never shows the view.
                if (data.message?.contains(activity.getString(R.string.timeOutException), false) == true) {
                    activity.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }
            }
            else -> { }
        }
    }
}
