package app.ui

import app.util.ViewUtils
import com.dalrotra.stockscreener.view.activity.BusinessNewsDetailsActivity

/**
 * Hides the banner container on load failure and shows it when an ad loads.
 */
class BusinessNewsAdListener(
    val activity: BusinessNewsDetailsActivity
) : r4.c_2() {

    override fun c(adError: r4.j_2) {
        ViewUtils.hideView(activity.binding.adContainerView)
    }

    override fun f() {
        ViewUtils.showView(activity.binding.adContainerView)
    }
}
