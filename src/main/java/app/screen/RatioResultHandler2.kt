/*
 * Applies a ratio-list API result to a ReleasedFragment's views. As an (Any?) -> Unit function
 * object, it can serve as an observer body. It branches on the ordinal StatusMapper returns for
 * the result's status, and other ordinals do nothing.
 */
package app.screen

import android.view.View
import app.result.AnyApiResult as ApiResult
import app.corporate.GrowthMetrics as Ratio
import app.screen.ReleasedFragment as RatioFragment
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.StatusMapper

internal class RatioResultHandler2(private val fragment: RatioFragment) : (Any?) -> Unit {
    override operator fun invoke(obj: Any?) {
        // Unchecked cast: null or any non-ApiResult argument throws here.
        val result = obj as ApiResult
        when (StatusMapper.ordinal(result.status)) {
            0 -> {
                ViewUtils.hide(fragment.binding.serverErrorView.root)
                AppUtils.dismissDialog()
                if (result.data != null) {
                    @Suppress("UNCHECKED_CAST")
                    val ratios: List<Ratio> = result.data as List<Ratio>
                    if (ratios.size > 0) {
                        // Only one or two entries are shown. For example, [A, B] sets the first
                        // label to A and the second to B, while three or more entries change
                        // neither label.
                        if (ratios.size == 1) {
                            val ratio = ratios[0]
                            fragment.binding.tvFirstRatio.text = ratio.label
                        } else if (ratios.size == 2) {
                            val ratio2 = ratios[0]
                            fragment.binding.tvFirstRatio.text = ratio2.label
                            fragment.binding.tvSecondRatio.text = ratios[1].label
                        }
                    }
                }
            }
            2, 3 -> {
                AppUtils.log("getFinancialRatioTypeApi ERROR: " + result.message)
                AppUtils.dismissDialog()
                // The error view appears only on an exact, case-sensitive match with the timeout
                // string; other messages just log and dismiss the dialog.
                if (result.message.equals(
                        fragment.getString(R.string.timeOutException),
                        false
                    )
                ) {
                    fragment.binding.serverErrorView.root.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
