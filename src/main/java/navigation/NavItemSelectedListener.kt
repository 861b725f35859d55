/*
 * Routes MainActivity's bottom-navigation taps. Each of the five menu ids builds a new fragment
 * and passes it to open(). open() counts the tap toward the interstitial ad and then hands the
 * fragment and its tag to AppUtils.navigateToFragment. The method returns true for every tap, so
 * the tapped item shows as selected even if its id matches none of the five.
 */
package navigation

import android.view.MenuItem
import androidx.fragment.app.Fragment
import app.screen.FiiDiiFragment2
import app.screen.HomeTabFragment
import app.screen.HotStocksFragment
import app.screen.MoreFragment
import app.screen.NewsDashFragment
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.google.android.material.navigation.NavigationBarView

/**
 * MainActivity's bottom navigation: each item counts toward the interstitial ad, then shows its
 * screen under its fragment tag.
 */
class NavItemSelectedListener(val activity: MainActivity) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_home -> open(HomeTabFragment(), "home_fragment")
            R.id.menu_hotStocks -> open(HotStocksFragment(), "home_stocks_fragment")
            R.id.menu_fii_dii -> open(FiiDiiFragment2(), "fii_dii_fragment")
            R.id.menu_businessNews -> open(NewsDashFragment(), "business_news_fragment")
            R.id.menu_more -> open(MoreFragment(), "more_fragment")
        }
        return true
    }

    /**
     * The count comes before the screen is shown. A new fragment is built on every tap, even for
     * the screen that is already open.
     */
    private fun open(fragment: Fragment, tag: String) {
        MainActivity.countInterstitialAd(activity)
        AppUtils.navigateToFragment(fragment, activity, tag)
    }
}
