/*
 * Handles taps for two screens, chosen by kind. With 0 the target is a HotStockDetailsActivity,
 * and with any other value it is a CorpBonusFragment. For the stock screen, every tap first bumps
 * a stored tap counter. If the source mentions "examplesoft", the tap then opens the web view page
 * directly. Otherwise it requests the stock page and hands the observed result to
 * HotStockDetailsResponseHandler.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.api.jobs.MarketDataViewModel
import app.corporate.StockSearchItem
import app.screen.CorpBonusFragment
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.HotStockDetailsActivity
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import app.util.ViewUtils

class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as HotStockDetailsActivity
                run {
                    // Counts taps towards the next interstitial ad
                    activity.position = Prefs.getInstance(activity).getInt("interstitialAdCount")
                    AppUtils.logMessage("AddCount ${activity.position}")
                    activity.position++
                    AppUtils.logMessage("AddCount ++ ${activity.position}")
                    Prefs.getInstance(activity).putInt(activity.position, "interstitialAdCount")

                    if (activity.source != null && activity.source!!.isNotEmpty()) {
                        if (activity.source!!.contains("examplesoft")) {
                            val item = StockSearchItem()
                            item.symbol = activity.hotStocksDetailsModel.symbol
                            item.name = activity.hotStocksDetailsModel.symbol
                            val intent: Intent? =
                                Intent(
                                    activity,
                                    WebViewDetailActivity::class.java
                                )
                            // The symbol fills both symbol and name of the search item, and
                            // searchPass false is sent with it.
                            intent!!.putExtra("stocksDetailsData", item)
                            intent.putExtra("searchPass", false)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(0, 0)
                            // Because run is inline, this return leaves onClick itself, so no API
                            // request follows.
                            return
                        }
                    }

                    val symbol = activity.hotStocksDetailsModel.symbol
                    if (symbol != null) {
                        // A null symbol leaves only the counter update. Without a network, any
                        // open dialog is dismissed and a toast is shown instead of a request.
                        if (!ViewUtils.isNetworkAvailable(activity)) {
                            AppUtils.dismissDialog()
                            ViewUtils.showToast(
                                activity,
                                activity.getString(R.string.check_connection)
                            )
                        } else {
                            // Requests page "1" with size "10" for the symbol. The returned value
                            // is observed with the activity as owner.
                            val response = (activity.viewModel as MarketDataViewModel).getStockPage(
                                activity,
                                symbol, "1", "10"
                            )
                            val handler = HotStockDetailsResponseHandler(activity)
                            response.observe(activity, HotStockDetailsActivity.FunctionObserver(handler))
                        }
                    }
                }
            }

            else -> {
                val fragment = target as CorpBonusFragment
                run {
                    // Any kind other than 0 only sends back navigation to the fragment's activity.
                    // requireActivity throws if the fragment is not attached.
                    fragment.requireActivity().onBackPressed()
                }
            }
        }
    }
}
