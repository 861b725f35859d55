package app.ui

import app.util.ViewUtils
import com.dalrotra.stockscreener.view.activity.MainActivity

/**
 * Hides the banner container when the ad fails to load and shows it once an ad arrives.
 */
class MainAdListener(
    val activity: MainActivity
) : r4.c_2() {

    override fun c(adError: r4.j_2) {
        ViewUtils.hideView(activity.binding.adContainerView)
    }

    override fun f() {
        ViewUtils.showView(activity.binding.adContainerView)
    }
}
