/*
 * Handles one emitted API result for the owner fragment. The result's status is mapped to a code:
 * success fills or hides the header list, and an error can reveal the footer error view.
 */
package app.screen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DurationAdapter
import app.util.AppUtils
import app.corporate.ChartPeriod
import app.screen.StockMoversFragment as AboutUsFragment2
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.ApiResult
import app.result.StatusMapper

internal class AboutUsResponseCallback(
    private val owner: AboutUsFragment2
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The cast throws ClassCastException for anything that is not an ApiResult. Codes other
        // than 0, 2 and 3, such as loading, fall through the when and change nothing.
        val response = value as ApiResult<*>

        when (StatusMapper.code(response.status)) {

            // success
            0 -> {
                val binding = owner.binding
                val footer = binding.footerBinding as LayoutServerErrorBinding

                // The footer is hidden before the list is shown, so a timeout footer left by an
                // earlier error does not stay on screen.
                ViewUtils.hide(footer.root)
                AppUtils.dismissDialog()

                val data = response.data as List<ChartPeriod>?
                if (data != null && data.isNotEmpty()) {
                    val recycler = binding.headerBinding as RecyclerView
                    recycler.visibility = View.VISIBLE

                    // Each success builds a fresh adapter and sets it in place of any earlier one,
                    // with the owner passed as its third argument.
                    val adapter = DurationAdapter(
                        owner.requireActivity(),
                        data,
                        owner
                    )
                    (binding.headerBinding as RecyclerView).setAdapter(adapter)
                } else {
                    // Null or empty data hides the header list rather than leaving an old
                    // adapter's rows visible.
                    val recycler = binding.headerBinding as RecyclerView
                    ViewUtils.hide(recycler)
                }
            }

            // error
            2, 3 -> {

                val errorMsg = response.message

                AppUtils.logMessage("GetAboutUsApi ERROR: $errorMsg")
                AppUtils.dismissDialog()

                // The footer is shown only when the message contains the timeout string. Other
                // errors are just logged and the dialog dismissed.
                if (
                    errorMsg.contains(
                        owner.getString(R.string.timeOutException)
                    )
                ) {
                    val footer = owner.binding.footerBinding as LayoutServerErrorBinding
                    footer.root.visibility = View.VISIBLE
                }
            }
        }
    }
}
