/*
 * Handles the result of a stock lookup from the screener details screen. On success it opens
 * DetailsTabActivity for the first returned summary. On error or offline it falls back to
 * WebViewDetailActivity for the activity's selectedStock. A progress dialog shows while loading
 * and is hidden on every other outcome.
 */
package app.ui

import android.content.Intent
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.corporate.SecurityInfo2
import app.corporate.StockSummary
import app.util.AppUtils
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity
import com.dalrotra.stockscreener.view.activity.ScreenerDetailsActivity
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import com.dalrotra.fundamentalscreener.R

class ScreenerDetailsResultHandler(val activity: ScreenerDetailsActivity) : Function1<ApiResult, Unit> {

    override fun invoke(s: ApiResult) {
        when (s.status) {
            Status.LOADING -> AppUtils.showProgressDialog(activity, activity.getString(R.string.please_wait))
            Status.SUCCESS -> {
                AppUtils.hideProgressDialog()
                val secInfo = s.data as List<StockSummary?>?
                if (secInfo != null && secInfo.size > 0) {
                    secInfo[0]?.let {
                        val i1 = Intent(activity, DetailsTabActivity::class.java)
                            .putExtra("stocksDetailsData", SecurityInfo2().apply {
                                sectorName = it.name
                                name = it.name
                                securityID = it.id
                                slug = it.slug
                            })
                        activity.startActivity(i1)
                    }
                }
            }
            Status.ERROR, Status.OFFLINE -> {
                AppUtils.hideProgressDialog()
                AppUtils.logMessage("OnGoing ERROR: ${s.message}")
                val i1 = Intent(activity, WebViewDetailActivity::class.java)
                i1.putExtra("stocksDetailsData", activity.selectedStock)
                i1.putExtra("searchPass", false)
                // The no-animation flag together with overridePendingTransition(0, 0) makes the
                // fallback screen appear without a transition.
                i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                activity.startActivity(i1)
                activity.overridePendingTransition(0, 0)
            }
            else -> {}
        }
    }
}
