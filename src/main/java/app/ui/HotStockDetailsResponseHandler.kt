/*
 * Handles the result of a stock page request, such as the one ActionClickListener starts. A
 * loading result shows a progress dialog. Success opens DetailsTabActivity for the first stock
 * summary. Error or exception instead opens WebViewDetailActivity for the symbol, so a failed
 * lookup still leads to a page.
 */
package app.ui

import android.content.Intent
import app.corporate.SecurityInfo2
import app.corporate.StockSearchItem
import app.corporate.StockSummary
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity
import com.dalrotra.stockscreener.view.activity.HotStockDetailsActivity
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status

class HotStockDetailsResponseHandler(
    private val activity: HotStockDetailsActivity
) : Function1<ApiResult, Unit> {

    override fun invoke(result: ApiResult) {
        when (result.status) {

            Status.LOADING -> {
                AppUtils.showProgressDialog(
                    activity,
                    activity.getString(R.string.please_wait)
                )
            }

            Status.SUCCESS -> {
                AppUtils.dismissDialog()

                // Data is cast to a nullable list of nullable summaries. A null or empty list, or
                // a null first element, ends with only the dialog dismissed and no navigation.
                val stockList = result.data as List<StockSummary?>?

                if (!stockList.isNullOrEmpty()) {
                    stockList[0]?.let { stockSummary ->
                        val data = SecurityInfo2().apply {
                            sectorName = stockSummary.name
                            name = stockSummary.name
                            securityID = stockSummary.id
                            slug = stockSummary.slug
                        }

                        val intent = Intent(
                            activity,
                            DetailsTabActivity::class.java
                        ).putExtra("stocksDetailsData", data)

                        activity.startActivity(intent)
                    }
                }
            }

            Status.ERROR,
            Status.EXCEPTION -> {
                AppUtils.dismissDialog()

                AppUtils.logMessage("OnGoing ERROR: ${result.message}")

                // Falls back to the web view page of the stock
                val searchItem = StockSearchItem().apply {
                    // Uses the same extras as the examplesoft path in ActionClickListener: the
                    // symbol as both symbol and name, searchPass false, and no animation either
                    // way.
                    symbol = activity.hotStocksDetailsModel.symbol
                    name = activity.hotStocksDetailsModel.symbol
                }

                val intent = Intent(
                    activity,
                    WebViewDetailActivity::class.java
                ).apply {
                    putExtra("stocksDetailsData", searchItem)
                    putExtra("searchPass", false)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }

                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            }
            else -> {}
        }
    }
}
