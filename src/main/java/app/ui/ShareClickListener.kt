/*
 * Handles a click by kind. Kind 0 shares the app's Play Store link, kind 1 shows an interstitial
 * ad on the news web details screen, and any other kind re-sorts the news fragment by date and
 * reloads it.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.screen.StockNewsFragment
import app.util.AppUtils
import ads.InterstitialAds
import com.dalrotra.stockscreener.view.activity.AboutUsActivity
import com.dalrotra.stockscreener.view.activity.StockNewsWebDetailsActivity

class ShareClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> (target as AboutUsActivity).let {
                // The link is built from the package name and used as the subject, the text and
                // the chooser title.
                val url = "https://play.google.com/store/apps/details?id=${it.packageName}"
                AppUtils.logMessage("--${url}")
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, url)
                    putExtra(Intent.EXTRA_TEXT, url)
                }
                val shareIntent = Intent.createChooser(sendIntent, url )
                it.startActivity(shareIntent)
            }

            1 -> InterstitialAds.showAd(target as StockNewsWebDetailsActivity)

            else -> (target as StockNewsFragment).apply {
                // Sort key "1" goes with the date tab highlighted. Paging restarts at page 1 with
                // size 10, and loading and noMoreData are cleared before the reload, so scrolling
                // can fetch again.
                sortBy = "1"
                page = 1
                pageSize = 10
                updateTabColors(binding.idTvDate, true)
                updateTabColors(binding.idTvRelevance, false)
                loading = false
                noMoreData = false
                reloadTab(false)
            }
        }
    }
}
