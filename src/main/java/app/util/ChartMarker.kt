package app.util

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.chart.PopupMarker
import app.chart.data.DataPoint
import app.chart.data.TimedPoint
import app.chart.highlight.SelectionHighlight
import app.chart.utils.DpUtil
import app.chart.utils.OffsetPoint
import com.dalrotra.fundamentalscreener.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Custom marker view that shows details of a data entry in the chart.
 * It shows a card with price as well as the date.
 */
@SuppressLint("ViewConstructor")
class ChartMarker(context: FragmentActivity, val graphTimeType : String) :
    PopupMarker(context) {
    val dayFormat: SimpleDateFormat
    val priceView : TextView = findViewById<TextView>(R.id.tvPrice)
    val dateView : TextView = findViewById<TextView>(R.id.tvDate)
    /**
     * Locale.ENGLISH keeps month names and AM/PM in English whatever the device locale.
     */
    val timeFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

    init {
        dayFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    }
    /**
     * Shows the price and the date of the highlighted entry.
     *
     * @param e The entry that is highlighted at this moment.
     * @param highlight The highlighted value.
     */
    override fun refreshContent(e: DataPoint?, highlight: SelectionHighlight?) {

        if (e is TimedPoint) {

            val daily_data: TimedPoint = e as TimedPoint

            priceView.setText(DpUtil.format(0F))
            // The timestamp is treated as epoch milliseconds.
            val timeInMilliseconds = daily_data.timestamp.toLong()
            var date: String
            // A graphTimeType of "1" shows the time of day; any other value shows the calendar
            // date.
            if (graphTimeType != "1"){
                 date = dayFormat.format(Date(timeInMilliseconds))
            }else
                date = timeFormat.format(Date(timeInMilliseconds))

            dateView.setText(date)
        } else {
            val priceData: String = DpUtil.format(e!!.yValue())
            AppUtils.logMessage("priceData float : " + priceData)
            priceView.setText(priceData)
            val split_data: DataPoint = e as DataPoint
            // The x value is read as epoch milliseconds; toLong drops any fraction.
            val timeInMilliseconds = split_data.xValue().toLong()
            var date: String

            if (graphTimeType != "1"){
                date = dayFormat.format(Date(timeInMilliseconds))
            }else
                date = timeFormat.format(Date(timeInMilliseconds))

            dateView.setText(date)
        }

        super.refreshContent(e, highlight)
    }


    /**
     * Centers the marker horizontally over the point and places it fully above, e.g. a 200x80
     * marker is offset by (-100, -80).
     */
    override fun getOffset(): OffsetPoint {
        return OffsetPoint(
            -(width / 2).toFloat(),
            -height.toFloat()
        )
    }
}
