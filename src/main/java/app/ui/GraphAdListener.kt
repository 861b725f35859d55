package app.ui

import app.util.gone
import app.util.visible
import com.dalrotra.stockscreener.view.activity.GraphActivity

/**
 * Hides the ad container when the ad fails to load and shows it once loaded.
 */
class GraphAdListener(private val activity: GraphActivity) : r4.c_2() {
    /**
     * A load failure hides the ad container, so no empty slot stays on screen.
     */
    override fun c(error: r4.j_2?) {
        activity.binding.adContainerView.gone()
    }

    /**
     * The container is shown only once an ad has loaded.
     */
    override fun f() {
        activity.binding.adContainerView.visible()
    }
}
