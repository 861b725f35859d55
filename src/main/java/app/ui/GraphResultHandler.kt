package app.ui

import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status as StatusUtil
import app.corporate.StatementList
import app.util.AppUtils
import app.util.ChartMarker
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.GraphActivity

/**
 * Handles graph API results for GraphActivity and draws them into its line chart.
 */
class GraphResultHandler(private val activity: GraphActivity) : (ApiResult) -> Unit {

    /**
     * Runs once per ApiResult; only LOADING, SUCCESS, ERROR and COMPLETED do anything, any other
     * status is ignored.
     */
    override fun invoke(data: ApiResult) {
        when (data.status) {
            StatusUtil.LOADING -> {
                AppUtils.showProgressDialog(activity, activity.getString(R.string.please_wait))
            }
            StatusUtil.SUCCESS -> {
                AppUtils.dismissDialog()
                // A null payload or an empty item list leaves the chart exactly as it was, with no
                // data set and no styling applied.
                val model = data.data as StatementList?
                if (model?.items?.isNotEmpty() == true) {
                    // The entry list always starts empty, so the sort and the data set built from
                    // it hold no points.
                    val entries = ArrayList<Nothing>()
                    entries.sortWith(EntryComparator())
                    val sets: MutableList<v3.i_2> = ArrayList()
                    // With no stockId the data set gets an empty label rather than failing on
                    // null.
                    val lineDataSet = v3.i_2(activity.stockId ?: "", entries)
                    activity.binding.chartView.axisLeft.q = false
                    activity.binding.chartView.axisLeft.p = true
                    activity.binding.chartView.xAxis.q = false
                    activity.binding.chartView.xAxis.r = true
                    activity.binding.chartView.xAxis.B = 1
                    activity.binding.chartView.xAxis.o = 5f
                    activity.binding.chartView.xAxis.p = true
                    activity.binding.chartView.isHorizontalScrollBarEnabled = true
                    activity.binding.chartView.isVerticalScrollBarEnabled = false
                    lineDataSet.d = u3.j_2.a_2.LEFT
                    lineDataSet.x = activity.getColor(R.color.colorPrimary)
                    lineDataSet.t = activity.getColor(R.color.colorPrimary)
                    lineDataSet.B = 4
                    lineDataSet.A = true
                    lineDataSet.I = false
                    lineDataSet.j = false
                    lineDataSet.E = c4.f_2.c(3f)
                    lineDataSet.z = c4.f_2.c(2f)
                    // Line colour list: replaced by the single primary colour
                    val color = activity.getColor(R.color.colorPrimary)
                    // Both colour lists may be null on a fresh data set, so each is created before
                    // it is cleared and given one colour.
                    if (lineDataSet.a == null) {
                        lineDataSet.a = ArrayList()
                    }
                    lineDataSet.a.clear()
                    lineDataSet.a.add(color)
                    // Circle colour list: replaced by the single primary colour
                    val circleColor = activity.getColor(R.color.colorPrimary)
                    if (lineDataSet.C == null) {
                        lineDataSet.C = ArrayList()
                    }
                    lineDataSet.C.clear()
                    lineDataSet.C.add(circleColor)
                    sets.add(lineDataSet)
                    val lineData = v3.h_2(sets)
                    // The data goes in before the marker, animation and hidden axis, legend and
                    // description are set, and invalidate runs before those later settings.
                    activity.binding.chartView.setData(lineData)
                    activity.binding.chartView.invalidate()
                    val mv = ChartMarker(activity, "2")
                    mv.setChartView(activity.binding.chartView)
                    activity.binding.chartView.setMarker(mv)
                    activity.binding.chartView.b(3000)
                    activity.binding.chartView.setBackgroundColor(activity.getColor(R.color.colorWhite))
                    activity.binding.chartView.getAxisRight().a = false
                    activity.binding.chartView.legend.a = false
                    activity.binding.chartView.description.a = false
                }
            }
            // COMPLETED is handled like ERROR: it logs data.message, which may be null, but the
            // progress dialog is not dismissed here.
            StatusUtil.ERROR, StatusUtil.COMPLETED -> {
                val tag = activity.tag
                AppUtils.logMessage("GraphApi " + "ERROR: " + data.message)
            }
            else -> { }
        }
    }
}
