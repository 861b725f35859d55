package app.screen

import android.view.View

internal class ToggleClickListener(private val owner: MoreFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Set before navigating so that navigateAfterAd knows which destination to open, here
        // value 3.
        owner.pendingNavigation = 3
        // Throws when the fragment is no longer attached to an activity
        owner.requireActivity()
        owner.navigateAfterAd()
    }
}
