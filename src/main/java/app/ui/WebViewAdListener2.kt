package app.ui

import app.util.ViewUtils
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity

/**
 * Banner listener for WebViewDetailActivity: hides the container on error and shows it on load.
 */
class WebViewAdListener2(
    val activity: WebViewDetailActivity
) : r4.c_2() {

    override fun c(adError: r4.j_2) {
        ViewUtils.hideView(activity.binding.adContainerView)
    }

    override fun f() {
        ViewUtils.showView(activity.binding.adContainerView)
    }
}
