/*
 * Handles a click by kind. Kind 0 opens the app's Play Store page, kind 1 opens a search screen
 * from the home tab fragment, and any other kind re-sorts the news fragment by relevance and
 * reloads it.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.screen.HomeTabFragment
import app.screen.StockNewsFragment
import app.util.AppUtils
import com.dalrotra.stockscreener.view.activity.AboutUsActivity
import com.dalrotra.stockscreener.view.activity.SearchActivity
import com.dalrotra.stockscreener.view.activity.SearchStockNewActivity

class SortClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            // The store URL is built from the activity's package name and opened through
            // AppUtils.openUri.
            0 -> AppUtils.openUri(target as AboutUsActivity, "https://play.google.com/store/apps/details?id=${(target as AboutUsActivity).packageName}")
            1 -> (target as HomeTabFragment).let {
                // A source containing "loopsystem" opens SearchActivity, and anything else opens
                // SearchStockNewActivity, both with no transition animation.
                if (!it.source.isNullOrEmpty() && it.source!!.contains("loopsystem")) {
                    val intent = Intent(it.requireActivity(), SearchActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    it.startActivity(intent)
                    it.requireActivity().overridePendingTransition(0, 0)
                } else {
                    val intent = Intent(it.requireActivity(), SearchStockNewActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    it.startActivity(intent)
                    it.requireActivity().overridePendingTransition(0, 0)
                }
            }
            else -> (target as StockNewsFragment).apply {
                // Sort key "0" goes with the relevance tab highlighted, the counterpart of
                // ShareClickListener's date sort. Paging resets to page 1 with size 10, and
                // loading and noMoreData are cleared, so the reload starts from the first page.
                sortBy = "0"
                page = 1
                pageSize = 10
                updateTabColors(binding.idTvRelevance, true)
                updateTabColors(binding.idTvDate, false)
                loading = false
                noMoreData = false
                reloadTab(false)
            }
        }
    }

}
