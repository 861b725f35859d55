/*
 * When invoked as a suspend lambda, it dismisses the shared progress dialog and makes the owning
 * HomeFragment's server-error view visible.
 */
package app.screen

import android.view.View
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope

class ScreenerErrorCoroutine2(private val owner: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        AppUtils.dismissDialog()
        owner.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
    }
}
