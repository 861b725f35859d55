/*
 * Click handler keyed by an integer. Key 0 shows an interstitial from a SearchActivity. Any other
 * key switches a StockDetailFragment to the NSE exchange and reloads its data for the current
 * range type.
 */
package app.ui

import android.view.View
import ads.InterstitialAds
import app.screen.OverViewEventClickCoroutine
import app.screen.StockDetailFragment
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchClickListener(val key: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (key) {
            0 -> InterstitialAds.showAd((target as SearchActivity))
            else -> {
                val f = target as StockDetailFragment
                AppUtils.logMessage("data : ${f.countryCode} toDate : ${f.symbolText} ")
                // The NSE button becomes selected and BSE unselected, and stockId is reset to
                // symbolText.
                f.setButtonTint(f.binding.idTvNSE, true)
                f.setButtonTint(f.binding.idTvBSE, false)
                f.stockId = f.symbolText
                val str =f.getString(R.string.nse)
                f.binding.exchangeText.text=str
                // rangeType "1" runs OverViewEventClickCoroutine on the IO dispatcher in a new
                // scope that is not tied to the fragment. "2" calls fetchGraphData, which needs
                // all three dates to be non-null. Any other value reloads nothing.
                if (f.rangeType == "1") {
                    CoroutineScope(Dispatchers.IO).launch(block = OverViewEventClickCoroutine(f, null) as suspend CoroutineScope.() -> Unit)
                } else if (f.rangeType == "2") {
                    f.fetchGraphData(f.currentDate!!, f.selectedDate!!, f.lastDate!!)
                }
            }
        }
    }
}
