/*
 * Turns a status-tagged API result into the graph screen's UI: a progress dialog while loading, a
 * styled line chart of dated prices on success, and a log line on error or completion. On success
 * each item is read as a [date, price] pair and turned into a chart entry. The entries are sorted,
 * wrapped in one LineDataSet and set on the activity's chartView with a marker. It reads the
 * activity's binding and stockId, and the dialog shown on LOADING is dismissed by whichever of the
 * other statuses arrives.
 */
package app.ui

import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status as StatusUtil
import app.corporate.StatementList
import app.screen.ByValueComparator
import app.util.AppUtils
import app.util.ChartMarker
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.GraphActivity
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Handles graph API results for GraphActivity and draws them into its line chart.
 */
class GraphResultHandler(private val activity: GraphActivity) : (ApiResult) -> Unit {

    /**
     * Called once per result. Only the SUCCESS branch touches the chart, and a SUCCESS with null
     * or empty items dismisses the dialog but leaves the chart as it was.
     */
    override fun invoke(data: ApiResult) {
        when (data.status) {
            StatusUtil.LOADING -> {
                AppUtils.showProgressDialog(activity, activity.getString(R.string.please_wait))
            }
            StatusUtil.SUCCESS -> {
                AppUtils.dismissDialog()
                // The nullable cast lets a missing payload fall through to the empty check; a
                // payload of some other type throws here.
                val model = data.data as StatementList?
                if (model?.items?.isNotEmpty() == true) {
                    // One entry per [date, price] item: x is the day in epoch milliseconds, as the
                    // axis formatter and the marker read it.
                    val entries = ArrayList<Entry>()
                    for (item in model.items) {
                        val point = item as List<*>
                        // java.sql.Date.valueOf needs a yyyy-mm-dd string and throws
                        // IllegalArgumentException otherwise. As a Float, the millisecond value is
                        // kept in steps of about 131 seconds at this magnitude, still far finer
                        // than a day.
                        entries.add(Entry(java.sql.Date.valueOf(point[0].toString()).time.toFloat(), (point[1] as Number).toFloat()))
                    }
                    // The list is sorted before the LineDataSet is created, because the set takes
                    // this list as its entries.
                    entries.sortWith(ByValueComparator())
                    val sets: MutableList<LineDataSet> = ArrayList()
                    // The label falls back when stockId is null, and it is never drawn because the
                    // legend is disabled further down.
                    val lineDataSet = LineDataSet(activity.stockId ?: "", entries)
                    activity.binding.chartView.axisLeft.setDrawGridLines(false)
                    activity.binding.chartView.axisLeft.setGranularityEnabled(true)
                    activity.binding.chartView.xAxis.setDrawGridLines(false)
                    activity.binding.chartView.xAxis.setDrawAxisLine(true)
                    activity.binding.chartView.xAxis.setPosition(XAxis.XAxisPosition.TOP)
                    activity.binding.chartView.xAxis.setGranularity(5f)
                    activity.binding.chartView.isHorizontalScrollBarEnabled = true
                    activity.binding.chartView.isVerticalScrollBarEnabled = false
                    lineDataSet.axisDependency = YAxis.AxisDependency.LEFT
                    lineDataSet.setFillColor(activity.getColor(R.color.colorPrimary))
                    lineDataSet.setHighLightColor(activity.getColor(R.color.colorPrimary))
                    lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                    lineDataSet.setDrawFilled(true)
                    lineDataSet.setDrawCircles(false)
                    lineDataSet.setDrawValues(false)
                    lineDataSet.circleRadius = 3f
                    lineDataSet.setLineWidth(2f)
                    // Line colour: the single primary colour
                    val color = activity.getColor(R.color.colorPrimary)
                    lineDataSet.setColor(color)
                    // Circle colour: the single primary colour
                    val circleColor = activity.getColor(R.color.colorPrimary)
                    lineDataSet.setCircleColor(circleColor)
                    sets.add(lineDataSet)
                    val lineData = LineData(sets)
                    // setData replaces any earlier data, so a repeated SUCCESS redraws the chart
                    // instead of adding a second line; invalidate forces the redraw.
                    activity.binding.chartView.setData(lineData)
                    activity.binding.chartView.invalidate()
                    // The marker is bound to the chart so it can position itself whenever a point
                    // is highlighted.
                    val mv = ChartMarker(activity, "2")
                    mv.setChartView(activity.binding.chartView)
                    activity.binding.chartView.setMarker(mv)
                    // Reveals the line along the x axis over 3000 ms.
                    activity.binding.chartView.animateX(3000)
                    activity.binding.chartView.setBackgroundColor(activity.getColor(R.color.colorWhite))
                    activity.binding.chartView.getAxisRight().isEnabled = false
                    activity.binding.chartView.legend.isEnabled = false
                    activity.binding.chartView.description.isEnabled = false
                }
            }
            // COMPLETED is handled like ERROR: it logs data.message, which may be null, and the
            // progress dialog is dismissed here.
            StatusUtil.ERROR, StatusUtil.COMPLETED -> {
                AppUtils.dismissDialog()
                val tag = activity.tag
                AppUtils.logMessage("GraphApi " + "ERROR: " + data.message)
            }
            else -> { }
        }
    }
}
