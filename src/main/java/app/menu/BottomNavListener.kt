/*
 * Handles selections in the bottom navigation menu. Navigation happens only when the navigation
 * view has an item-selected listener. The listener's activity is then taken as the MainActivity,
 * MainActivity.countInterstitialAd is called with it, and a new fragment for the chosen item
 * replaces the screen under that item's own tag. Unlisted item ids do nothing.
 */
package app.menu

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.screen.FiiDiiFragment2
import app.screen.HomeTabFragment
import app.screen.HotStocksFragment
import app.screen.MoreFragment
import app.screen.NewsDashFragment
import app.util.AppUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.MainActivity
import navigation.NavItemSelectedListener as NavSelectionListener

class BottomNavListener(view: BottomNavigationView) :

    MenuBuilder.Callback {

    /**
     * This is the view whose item-selected listener is read again on each selection, so attaching
     * or removing a listener later takes effect at once.
     */
    val navigationView: NavBarView = view

    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem
    ): Boolean {

        // Navigation only happens while an item-selected listener is attached
        val listener = navigationView.itemSelectedListener
        if (listener != null) {
            // Both casts assume the listener is a NavSelectionListener and its activity is a
            // MainActivity; anything else throws ClassCastException.
            val mainActivity = (listener as NavSelectionListener).activity as MainActivity
            // Every listed branch calls countInterstitialAd before navigating, and each selection
            // builds a fresh fragment instance rather than reusing one.
            when (item.itemId) {

                R.id.menu_home -> {
                    MainActivity.countInterstitialAd(mainActivity)
                    AppUtils.instance.navigateToFragment(HomeTabFragment(), mainActivity, "home_fragment")
                }
                R.id.menu_hotStocks -> {
                    MainActivity.countInterstitialAd(mainActivity)
                    AppUtils.instance.navigateToFragment(HotStocksFragment(), mainActivity, "home_stocks_fragment")
                }
                R.id.menu_fii_dii -> {
                    MainActivity.countInterstitialAd(mainActivity)
                    AppUtils.instance.navigateToFragment(FiiDiiFragment2(), mainActivity, "fii_dii_fragment")
                }
                R.id.menu_businessNews -> {
                    MainActivity.countInterstitialAd(mainActivity)
                    AppUtils.instance.navigateToFragment(NewsDashFragment(), mainActivity, "business_news_fragment")
                }
                R.id.menu_more -> {
                    MainActivity.countInterstitialAd(mainActivity)
                    AppUtils.instance.navigateToFragment(MoreFragment(), mainActivity, "more_fragment")
                }
            }
        }
        // False is returned whether or not an item matched or navigation happened.
        return false
    }

    /**
     * Menu mode changes are ignored.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {

    }


}
