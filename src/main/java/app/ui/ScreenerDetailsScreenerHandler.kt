/*
 * Renders a screener result page into ScreenerDetailsActivity's list. A successful response sets
 * the header text and appends the rows to screenerDataAdapter, optionally interleaving native ad
 * slots and then loading their ads. A SyncTask is then scheduled for 500 ms later. Errors dismiss
 * the dialog and show either a timeout alert or the inline server-error view. The adapter's items
 * and adCount persist across calls, so later results keep appending and the ad spacing carries
 * over between pages.
 */
package app.ui

import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import ads.NativeAdLoader
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.corporate.SearchResponse
import app.corporate.StockSearchItem
import app.util.AppUtils
import app.util.DismissClickListener
import app.util.Prefs
import app.screen.SyncTask as ScreenerRunnable
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.ScreenerDetailsActivity

class ScreenerDetailsScreenerHandler(val activity: ScreenerDetailsActivity) : Function1<ApiResult, Unit> {

    override fun invoke(s: ApiResult) {
        when (s.status) {
            Status.LOADING -> AppUtils.showProgressDialog(activity, activity.getString(R.string.please_wait))
            Status.SUCCESS -> {
                activity.let {
                    val m = s.data as SearchResponse?
                    if (m != null && m.status.equals("1", false)) {
                        val l: List<StockSearchItem> = m.detailsList
                        // signalName is parsed as HTML in compact mode before it is shown.
                        it.binding.tileCount.companyName.text = Html.fromHtml(m.signalName, Html.FROM_HTML_MODE_COMPACT)
                        if (l.size > 0) {
                            val adapter = it.screenerDataAdapter
                            val context = adapter.context
                            // Ad slots are added only when the stored "nativAd" preference is
                            // exactly "1".
                            val showNative = Prefs.getInstance(context).getString("nativAd")
                            for (item in l) {
                                var entry: Any = item
                                if (showNative == "1") {
                                    // every few rows an ad slot is inserted before the item
                                    if (adapter.adCount >= AppUtils.nativeAdFrequency) {
                                        adapter.adCount = 0
                                        adapter.items.add(NativeAdLoader())
                                    }
                                }
                                adapter.items.add(entry)
                                // adCount counts every row, even when ads are off.
                                adapter.adCount++
                            }
                            if (showNative == "1") {
                                // The whole list is scanned, so slots from earlier pages are
                                // covered too. Slots that already hold an ad are skipped so that
                                // no ad is loaded twice.
                                for (entry in adapter.items) {
                                    if (entry is NativeAdLoader) {
                                        if (entry.nativeAd != null) {
                                            AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                                            continue
                                        }
                                        AppUtils.logMessage("native ad id details" + context.getString(R.string.nativeId))
                                        val adId = context.getString(R.string.nativeId)
                                        entry.loadAd(context, adId)
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged()
                            AppUtils.logMessage("detailsList After : " + l.size)
                        } else {
                            Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Handler() binds to the calling thread's looper, so SyncTask runs on that
                    // thread after 500 ms.
                    Handler().postDelayed(ScreenerRunnable(), 500)
                }
            }
            Status.ERROR, Status.OFFLINE -> {
                activity.let { a ->
                    AppUtils.logMessage("ScreenerApi ERROR: ${s.message}")
                    AppUtils.dismissDialog()
                    when {
                        // Only the exact message "timeout" gets the modal alert, and every other
                        // error reveals the server-error layout.
                        s.message != null && s.message == "timeout" -> (AlertDialog.Builder(a).apply {
                            setIcon(a.getDrawable(R.mipmap.ic_launcher))
                            setTitle("")
                            setMessage("Sorry for the inconvenience occur, it seems server is not able to handle the request. Please use Search feature (Top right corner) to check all the details specific to stock")
                            setPositiveButton(a.getString(R.string.ok), DismissClickListener())
                            setCancelable(false)
                        }.create()).let {
                            it.show()
                            // The positive button exists only after show(), so its colour is set
                            // afterwards.
                            it.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(a.getResources().getColor(R.color.Black))
                        }
                        else -> a.binding.serverError.idllServerError.visibility = View.VISIBLE
                    }
                }
            }
            else -> {}
        }
    }
}
