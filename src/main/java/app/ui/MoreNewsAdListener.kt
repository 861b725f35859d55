package app.ui

import com.dalrotra.stockscreener.view.activity.MoreNewsActivity
import app.util.hide
import app.util.show

/**
 * Hides the ad container when the ad fails to load and shows it once an ad arrives.
 */
class MoreNewsAdListener(val activity: MoreNewsActivity) : r4.c_2() {
    override fun c(error: r4.j_2) {
        activity.binding.adContainerView.hide()
    }
    override fun f() {
        activity.binding.adContainerView.show()
    }
}
