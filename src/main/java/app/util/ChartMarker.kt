package app.util

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalrotra.fundamentalscreener.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Custom marker view that shows details of a data entry in the chart.
 * It shows a card with price as well as the date.
 */
@SuppressLint("ViewConstructor")
class ChartMarker(context: FragmentActivity, val graphTimeType : String) :
    MarkerView(context, R.layout.custom_marker_view) {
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
    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        if (e is CandleEntry) {

            val daily_data: CandleEntry = e as CandleEntry

            priceView.setText(Utils.formatNumber(daily_data.high, 2, true))
            // The timestamp is treated as epoch milliseconds.
            val timeInMilliseconds = daily_data.x.toLong()
            var date: String
            // A graphTimeType of "1" shows the time of day; any other value shows the calendar
            // date.
            if (graphTimeType != "1"){
                 date = dayFormat.format(Date(timeInMilliseconds))
            }else
                date = timeFormat.format(Date(timeInMilliseconds))

            dateView.setText(date)
        } else {
            val priceData: String = Utils.formatNumber(e!!.y, 2, true)
            AppUtils.logMessage("priceData float : " + priceData)
            priceView.setText(priceData)
            val split_data: Entry = e as Entry
            // The x value is read as epoch milliseconds; toLong drops any fraction.
            val timeInMilliseconds = split_data.x.toLong()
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
    override fun getOffset(): MPPointF {
        return MPPointF(
            -(width / 2).toFloat(),
            -height.toFloat()
        )
    }
}
