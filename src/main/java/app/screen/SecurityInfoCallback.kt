/*
 * Handles the result of a security-info request on behalf of a StockDetailFragment and writes what
 * it finds into that fragment's fields and views. On success it scans the returned SecurityGroup
 * for NSE and BSE entries and stores their ids in selectedSecurityId, nseSecurityId and
 * bseSecurityId. It shows the exchange toggle only when both ids exist, sets fromDate and toDate,
 * and then clicks the one-day view. A loading status shows a progress dialog. Any other status
 * dismisses the dialog and may reveal the server error view.
 */
package app.screen

import android.view.View
import app.corporate.SecurityGroup
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementing Function1<Any, Unit> lets an instance be handed to anything that takes a plain
 * value callback, while every access goes through the wrapped fragment.
 */
class SecurityInfoCallback(private val fragment: StockDetailFragment) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        with(fragment) {
            // The value is cast without a check, so anything other than an ApiResult throws
            // ClassCastException here.
            val it = value as ApiResult
            when (it.status) {
                Status.SUCCESS -> {
                    val llTimeout = binding.serverErrorView.root
                    ViewUtils.hide(llTimeout)
                    AppUtils.dismissDialog()
                    val `object`: Any? = it.data
                    if (`object` != null) {
                        val securityGroup = `object` as SecurityGroup
                        if (securityGroup.items != null && securityGroup.items.size > 0) {
                            // Exchange names are matched against the nse and bse strings ignoring
                            // case, and null items are skipped. A later match for the same
                            // exchange overwrites an earlier one.
                            for (i in 0 until securityGroup.items.size) {
                                val secId = securityGroup.items[i]
                                if (secId != null && secId.exchange.toString().equals(
                                        getString(R.string.nse),
                                        ignoreCase = true
                                    )
                                ) {
                                    selectedSecurityId = secId.securityId.toString()
                                    nseSecurityId = selectedSecurityId
                                } else if (secId != null && secId.exchange.toString().equals(
                                        getString(R.string.bse),
                                        ignoreCase = true
                                    )
                                ) {
                                    bseSecurityId = secId.securityId.toString()
                                }
                            }
                            // With both ids present, the label starts on NSE, and
                            // selectedSecurityId already holds the NSE id from the loop.
                            if (nseSecurityId != null && nseSecurityId!!.length > 0 && bseSecurityId != null && bseSecurityId!!.length > 0) {
                                binding.tvExchange.text = getString(R.string.nse)
                                binding.idllNseBseView.visibility = View.VISIBLE
                            } else {
                                ViewUtils.hide(binding.idllNseBseView)
                                // With only one exchange, NSE is preferred. If neither id is
                                // non-empty, selectedSecurityId keeps whatever value it had
                                // before.
                                if (nseSecurityId != null && nseSecurityId!!.length > 0) {
                                    selectedSecurityId = nseSecurityId
                                    binding.tvExchange.text = getString(R.string.nse)
                                } else if (bseSecurityId != null && bseSecurityId!!.length > 0) {
                                    selectedSecurityId = bseSecurityId
                                    binding.tvExchange.text = getString(R.string.bse)
                                }
                            }
                            // Both dates are set before the click below, so whatever the one-day
                            // view's handler does sees the fresh range.
                            fromDate = StockDetailFragment.formatDateOffset(0)
                            toDate = StockDetailFragment.formatDateRange(0)
                            AppUtils.log("fromDate : $fromDate toDate : $toDate ")
                            // Launching on Dispatchers.Main queues the click instead of running it
                            // inside this callback.
                            CoroutineScope(Dispatchers.Main).launch {
                                if (selectedSecurityId!!.isNotEmpty()) {
                                    binding.idTvOneDay.performClick()
                                }
                            }
                        }
                    }
                }
                Status.LOADING -> AppUtils.showProgressDialog(requireActivity(), getString(R.string.please_wait))
                else -> {
                    val message: String? = it.message
                    AppUtils.log("callLatestSecurityInfoApi ERROR: $message")
                    AppUtils.dismissDialog()
                    // The message must equal the timeout string exactly, case included. Any other
                    // error leaves the server error view as it was.
                    if (message.equals(getString(R.string.timeOutException), ignoreCase = false)) {
                        val llTimeout = binding.serverErrorView.root
                        llTimeout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
