/*
 * Updates the views of a StockDetailFragment from a company equity API result, switching on its
 * status. While loading, it shows a progress dialog titled with the please-wait string. On
 * success, it dismisses the dialog and hides any earlier server error. It then fills each text
 * view whose field is non-empty, passing every value through Html.fromHtml and rounding numeric
 * values to two decimals first. On any other status, it logs the message, hides the about card and
 * shows the server error view only when the message names a timeout.
 */
package app.screen

import android.text.Html
import android.view.View

import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.util.gone
import app.corporate.CompanyInfo
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class CompanyEquityCallback(private val fragment: StockDetailFragment) : Function1<ApiResult, Unit> {
    override fun invoke(result: ApiResult) {
        when (result.status) {

            Status.LOADING -> {
                val title = fragment.getString(R.string.please_wait)
                AppUtils.showProgressDialog(fragment.requireActivity(), title)
            }

            Status.SUCCESS -> {
                // Clears a server error view that a previous timed-out request may have left
                // visible.
                fragment.binding.serverErrorView.idllServerError.gone()
                AppUtils.dismissDialog()
                // Null data takes the else branch below and hides the whole overview card instead
                // of filling fields.
                val equityInfo = result.data as CompanyInfo?
                if (equityInfo != null) {

                    val sector = equityInfo.getSector()
                    // A null or empty field leaves that view's existing text untouched, so it may
                    // still show a value from an earlier result.
                    if (sector != null && (sector.length > 0)) {
                        val sector2 = Html.fromHtml(sector, Html.FROM_HTML_MODE_LEGACY)
                        fragment.binding.sectorText.setText(sector2)
                    }
                    val industry = equityInfo.getIndustry()
                    if (industry != null && (industry.length > 0)) {
                        val industry2 = Html.fromHtml(industry, Html.FROM_HTML_MODE_LEGACY)
                        fragment.binding.industryText.setText(industry2)
                    }
                    val mcap = equityInfo.getMCap()
                    if (mcap != null && (mcap.length > 0)) {
                        val mcap2 = mcap.toDouble() / (10 * 1000 * 1000)
                        val mcap3 = Html.fromHtml(AppUtils.roundUpTwoDecimals(mcap2).toString() + " Cr.", Html.FROM_HTML_MODE_LEGACY)
                        fragment.binding.marketCapText.setText(mcap3)
                    }
                    val mcapCategory = equityInfo.getMCAPCategory()
                    if (mcapCategory != null && (mcapCategory.length > 0)) {
                        val mcapCategory2 = Html.fromHtml(mcapCategory, Html.FROM_HTML_MODE_LEGACY)
                        fragment.binding.mcapCategoryText.setText(mcapCategory2)
                    }
                    val ev = equityInfo.getEv()
                    if (ev != null && (ev.length > 0)) {
                        // Unlike market cap, EV is only rounded, not divided, before " Cr." is
                        // appended.
                        val ev2 = Html.fromHtml(AppUtils.roundUpTwoDecimals(ev.toDouble()).toString() + " Cr.", Html.FROM_HTML_MODE_LEGACY)
                        fragment.binding.evText.setText(ev2)
                    }
                    val bookNav = equityInfo.getBookNavPerShare()
                    if (bookNav != null && (bookNav.length > 0)) {
                        val bookNav2 = Html.fromHtml(AppUtils.roundUpTwoDecimals(bookNav.toDouble()).toString(), Html.FROM_HTML_MODE_LEGACY)
                        fragment.binding.bookNavText.setText(bookNav2)
                    }
                    val peg = equityInfo.getPegRatio()
                    if (peg != null && (peg.length > 0)) {
                        val peg2 = Html.fromHtml(AppUtils.roundUpTwoDecimals(peg.toDouble()).toString(), Html.FROM_HTML_MODE_LEGACY)
                        fragment.binding.pegText.setText(peg2)
                    }
                    val yield = equityInfo.getYield()
                    if (yield != null && (yield.length > 0)) {
                        val yield2 = Html.fromHtml(AppUtils.roundUpTwoDecimals(yield.toDouble()).toString(), Html.FROM_HTML_MODE_LEGACY)
                        fragment.binding.yieldText.setText(yield2)
                    }
                    val ttmpe = equityInfo.getTtmpe()
                    if (ttmpe != null && (ttmpe.length > 0)) {
                        val ttmpe2 = Html.fromHtml(AppUtils.roundUpTwoDecimals(ttmpe.toDouble()).toString(), Html.FROM_HTML_MODE_LEGACY)
                        fragment.binding.ttmPeText.setText(ttmpe2)
                    }
                } else {
                    fragment.binding.idCvOverView.gone()
                }
            }

            else -> {
                AppUtils.getIns().logMessage("GetCompanyEquityInfoApi ERROR: " + result.message)
                fragment.binding.idCvAbout.gone()
                // The match is case-sensitive, so only messages containing the exact timeout
                // string reveal the server error view; other errors only hide the about card.
                if(result.message.contains(fragment.getString(R.string.timeOutException), false)){
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }

            }
        }
    }
}
