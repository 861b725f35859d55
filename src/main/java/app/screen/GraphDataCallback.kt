/*
 * Turns a price-history response into chart points for a StockDetailFragment and drives that
 * fragment's error view and loading dialog. On SUCCESS it reads the data as a list of PriceBar.
 * Each bar's date becomes epoch milliseconds for x and its close becomes y. The points are sorted
 * with ScoreComparator and handed to fragment.configureChart, and the last bar also fills the
 * stock name field. On ERROR only a timeout message shows the server error view; LOADING and other
 * states do nothing.
 */
package app.screen

import android.text.Html
import android.text.Spanned
import android.view.View
import app.result.ApiResult
import com.github.mikephil.charting.data.Entry as ChartEntry
import app.corporate.PriceBar
import app.util.ViewUtils
import app.util.AppUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class GraphDataCallback(private val fragment: StockDetailFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result.status) {
            ApiResult.Status.LOADING -> {
            }
            ApiResult.Status.SUCCESS -> {
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()

                // ✅ Get the API response data
                val lstGraphData = result.data

                if (lstGraphData != null) {
                    val responseBean: List<PriceBar> = lstGraphData as List<PriceBar>
                    AppUtils.logMessage("getGraphDataApi : " + Gson().toJson(responseBean))
                    val valueSet = ArrayList<ChartEntry>()

                    if (responseBean.size > 0) {
                        for (i in 0 until responseBean.size) {
                            val x: String? = responseBean[i].close
                            val strObserveDate: String? = responseBean[i].date
                            var dateObserve: Date? = null
                            if (strObserveDate != null) {
                                // Each date string is parsed with a new formatter using the device
                                // locale and default time zone; a bar with a null date or a null
                                // close adds no point.
                                dateObserve = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(strObserveDate)
                            }

                            if (dateObserve != null && x != null) {
                                println(dateObserve.time)
                                val timeMilli: Float = dateObserve.time.toFloat()
                                val y: Float = x.toFloat()
                                // Zero values are left out of the chart
                                if (y != 0f) {
                                    valueSet.add(ChartEntry(timeMilli, y))
                                }
                            }

                            // Runs only for the final bar, even when that bar added no point, so
                            // the name text always comes from the list's last element.
                            if (responseBean.size - 1 == i) {
                                fragment.stockName = x
                                val strStockCode: Spanned = Html.fromHtml("$x", Html.FROM_HTML_MODE_LEGACY)
                                fragment.binding.tvStockName.text = strStockCode


                            }
                        }
                        valueSet.sortWith(ScoreComparator())
                        // The response can arrive after the fragment is detached; configureChart
                        // runs only while it is added, though the name text above is still set.
                        if (fragment.isAdded) {
                            fragment.configureChart(valueSet)
                        }
                    }
                }
            }
            ApiResult.Status.ERROR -> {
                val errorMessage = result.message
                AppUtils.logMessage("GetGraphDataDayApi ERROR: $errorMessage")
                AppUtils.dismissDialog()
                // Non-timeout errors only log and dismiss the dialog, leaving the server error
                // view as it was.
                if (errorMessage.contains(fragment.getString(R.string.timeOutException))) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
    }
}
