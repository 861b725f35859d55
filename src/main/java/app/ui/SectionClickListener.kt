/*
 * Handles taps that either show an interstitial over a details activity or switch a tab on a data
 * fragment and reload it.
 */
package app.ui

import ads.InterstitialAds
import android.view.View
import app.screen.FiiDiiFragment
import app.screen.ReleasedFragment as RatioFragment
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.BusinessNewsDetailsActivity
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity

/**
 * targetType picks the target's type: 0 news details, 1 web view details, 2 FII/DII fragment, anything else
 * the ratio fragment.
 */
class SectionClickListener(private val targetType: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (targetType) {
            0 -> {
                val activity = target as BusinessNewsDetailsActivity
                // Types 0 and 1 only show an interstitial. The cast fixes which activity class the
                // target must be, and a mismatch throws ClassCastException.
                InterstitialAds.showAd(activity)
            }

            1 -> {
                val activity = target as WebViewDetailActivity
                InterstitialAds.showAd(activity)
            }

            2 -> {
                val fiiDiiFragment = target as FiiDiiFragment
                // dataType is set before loadData so the reload asks for DII data. The FII tab is
                // styled unselected, the DII tab selected, and the current isLastPage is passed on
                // unchanged.
                fiiDiiFragment.dataType = "dii"
                fiiDiiFragment.styleTab(fiiDiiFragment.binding.idTvFii, isSelected = false)
                fiiDiiFragment.styleTab(fiiDiiFragment.binding.idTvDii, isSelected = true)
                fiiDiiFragment.loadData(fiiDiiFragment.dataType!!, fiiDiiFragment.isLastPage)
            }

            else -> {
                val ratioFragment = target as RatioFragment
                ratioFragment.binding.tvYoyFull.text = ratioFragment.getString(R.string.yoy_full)
                // Switching to the YoY tab resets paging to page 1 with size 10 and clears the
                // loading and last-page flags, so loadNews(false) starts fresh. The adapter, if
                // present, gets adType "1" to match.
                ratioFragment.dataType = "1"
                ratioFragment.currentPage = 1
                ratioFragment.pageSize = 10
                ratioFragment.styleTab(ratioFragment.binding.idTvYoy, isSelected = true)
                ratioFragment.styleTab(ratioFragment.binding.idTvHoH, isSelected = false)
                ratioFragment.isLoading = false
                ratioFragment.isLastPage = false
                ratioFragment.adapter?.adType = ratioFragment.dataType
                ratioFragment.loadNews(false)
            }
        }
    }
}
