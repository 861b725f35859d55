/*
 * Reacts to one result of the about-company request by updating the fragment's views. On success
 * it hides the server-error view and, when the company text is non-empty, shows the about card
 * with that text rendered from HTML. On error or exception it hides the card, and shows the
 * server-error view only for timeout messages. Other statuses are ignored. Being a Function1, it
 * can be wrapped in an Observer, as YearDurationListener does with
 * Observer(FundaResultHandler(fragment)).
 */
package app.screen

import android.text.Html
import android.view.View.VISIBLE
import app.corporate.CompanyInfo
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.util.AppUtils
import app.util.ViewUtils
import app.screen.StockDetailFragment as AboutUsFragment
import com.dalrotra.fundamentalscreener.R

class AboutUsResponseHandler(private val fragment: AboutUsFragment) : Function1<ApiResult,Unit> {
    override fun invoke(response: ApiResult) {

        when (response.status) {
            Status.SUCCESS -> {
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)
                AppUtils.getInstance()
                AppUtils.dismissDialog()
                // The data is cast to a nullable CompanyInfo. A null result hides the card, but a
                // non-null one whose about text is null or empty leaves the card's visibility as
                // it was.
                val companyInfo = response.data as CompanyInfo?
                if (companyInfo != null) {
                    if (companyInfo.getAboutCompany() != null) {
                        val aboutUs = companyInfo.getAboutCompany()!!
                        if (aboutUs.length > 0) {
                            fragment.binding.idCvAbout.visibility = VISIBLE
                            fragment.binding.tvAbout.text = Html.fromHtml(companyInfo.getAboutCompany(), Html.FROM_HTML_MODE_LEGACY)
                        }
                    }
                } else {
                    ViewUtils.hide(fragment.binding.idCvAbout)
                }
            }

            Status.ERROR, Status.EXCEPTION -> {
                AppUtils.getInstance().Log(fragment.TAG, "GetAboutUsApi ERROR: " + response.message)
                ViewUtils.hide(fragment.binding.idCvAbout)
                // This is a substring test against the localized timeout string, so any message
                // that merely contains it shows the server-error view; other failures only hide
                // the card.
                if (response.message.contains(
                        fragment.getString(R.string.timeOutException)
                    )
                ) fragment.binding.serverErrorView.idllServerError.setVisibility(VISIBLE)
            }
            else -> {}
        }
    }
}
