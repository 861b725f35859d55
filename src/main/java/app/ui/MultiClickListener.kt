/*
 * Routes a click by kind. Kind 0 opens feedback from the about screen, and kind 1 shows an
 * interstitial ad on the search screen. Kind 2 opens a search screen from the home fragment. Any
 * other kind switches the stock detail fragment to the BSE exchange and reloads its data.
 */
package app.ui

import android.content.Intent
import app.util.launchActivity
import app.screen.HomeFragment
import app.screen.StockDetailFragment
import app.screen.OverViewEventClickCoroutine
import app.util.AppUtils
import ads.InterstitialAds
import android.view.View
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.AboutUsActivity
import com.dalrotra.stockscreener.view.activity.FeedbackActivity
import com.dalrotra.stockscreener.view.activity.SearchActivity
import com.dalrotra.stockscreener.view.activity.SearchStockNewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(kind) {
            // launchActivity is an extension that takes the intent built for FeedbackActivity.
            0 -> (target as AboutUsActivity).launchActivity(Intent(target, FeedbackActivity::class.java))
            1 -> InterstitialAds.showAd(target as SearchStockNewActivity)
            2 -> (target as HomeFragment).let {
                // A source containing "loopsystem" leads to SearchActivity, and anything else
                // leads to SearchStockNewActivity. Both use FLAG_ACTIVITY_NO_ANIMATION and
                // overridePendingTransition(0, 0), so the screen change has no transition
                // animation.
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
            else -> (target as StockDetailFragment).apply {
                AppUtils.logMessage("data : $countryCode toDate : $symbolText ")
                // The BSE button is tinted as selected and NSE as unselected, and stockId takes
                // countryCode before any reload reads it.
                binding.idTvExchange.text = getString(R.string.bse)
                setButtonTint(binding.idTvBSE, true)
                setButtonTint(binding.idTvNSE, false)
                stockId = countryCode
                // With rangeType "1", the overview event block runs on the IO dispatcher. With
                // "2", the graph is fetched again for the stored dates, which must all be non-null
                // or !! throws. Other values only update the UI.
                if (rangeType == "1") {
                    CoroutineScope(Dispatchers.IO).launch(block = OverViewEventClickCoroutine(this@apply, null) as suspend CoroutineScope.() -> Unit)
                } else if (rangeType == "2") {
                    fetchGraphData(currentDate!!, selectedDate!!, lastDate!!)
                }
            }
        }
    }
}
