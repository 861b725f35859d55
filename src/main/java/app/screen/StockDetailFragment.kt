/*
 * Shows the detail screen for one security. It reads a SecurityInfo2 from the fragment arguments,
 * fills the price and exchange views, and asks MarketDataViewModel for four datasets keyed by that
 * security's ID. Each request returns LiveData of ApiResult, and every emitted result goes to a
 * callback object built with this fragment. The public handlers here react to a result's status by
 * hiding or showing the server-error view and dismissing the AppUtils dialog. fetchGraphData turns
 * PriceBar lists into chart entries that configureChart draws, and fetchIntradayDate makes a
 * blocking HTTP call for the trading date before requesting the one-day chart on the main thread.
 */
package app.screen

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.jobs.MarketDataViewModel
import app.corporate.PriceBar
import app.corporate.SecurityInfo2
import app.result.ApiResult
import ui2.ClickDispatcher
import app.screen.ClickDispatcher as SelectionClickListener
import app.util.ViewUtils

import app.ui.MultiClickListener
import app.ui.NewsClickListener
import app.ui.RangeSearchClickListener
import app.ui.ScreenerActionListener
import app.ui.SearchClickListener
import app.util.AppUtils
import app.util.ChartMarker
import app.util.MultiActionClickListener as ClickListener
import app.net.ApiClient
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.fundamentalscreener.databinding.FragmentOverviewBinding
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class StockDetailFragment : Fragment() {

    val TAG: String = StockDetailFragment::class.java.simpleName
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOverviewBinding
    /**
     * Backing field for the nseSecurityId alias below; reading or writing either name touches the
     * same value.
     */
    var symbolText: String? = ""
    var countryCode: String? = ""
    /**
     * Backing field for selectedSecurityId; fetchChartData and fetchGraphData send no request
     * while it is null or empty.
     */
    var stockId: String? = ""
    /**
     * Starts as "1" and is passed to ChartMarker each time configureChart runs, so the marker gets
     * whatever value is set at that moment.
     */
    var rangeType: String = "1"

    /**
     * Holds the text of getPrice(), and it becomes the first part of the price line.
     */
    var stockName: String? = ""
    var change: String? = ""
    /**
     * Stays null when the argument is missing, and then the whole let block in onViewCreated is
     * skipped.
     */
    var stockDetails: SecurityInfo2? = null

    /**
     * fetchIntradayDate sets currentDate and selectedDate to the same yyyy-MM-dd value.
     */
    var currentDate: String? = null
    var selectedDate: String? = null
    var lastDate: String? = null
    /** The listing ids of NSE and BSE, and the one the chart shows, as SecurityInfoCallback names them. */
    var nseSecurityId by ::symbolText
    /**
     * Each property reference forwards get and set to the named field, so the alias and the field
     * can never differ.
     */
    var bseSecurityId by ::countryCode
    var selectedSecurityId by ::stockId
    /** The range the one-day button selects; its listener names rangeType selectedRange. */
    var selectedRange by ::rangeType
    var fromDate: String? = null
    var toDate: String? = null

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so
     * every request below goes to the same instance.
     */
    val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        bundle?.getString("key")
        // The typed getSerializable overload exists only from API 33, so older devices take the
        // deprecated untyped call.
        stockDetails = if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            // The cast keeps a missing value as null; a value of another type throws
            // ClassCastException here.
            @Suppress("DEPRECATION")
            bundle?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }

        // The x values the chart receives are epoch milliseconds stored as Float (see
        // fetchGraphData).
        binding.lineChart.xAxis.valueFormatter = DateAxisFormatter()

        // The integer passed to each listener is read inside that listener class, alongside this
        // fragment.
        binding.idTvNSE.setOnClickListener(SearchClickListener(1, this))
        binding.idTvBSE.setOnClickListener(MultiClickListener(3, this))

        // Each step below runs only when its field is non-null and non-empty, so a missing price
        // skips the price line but the ID-based requests still go out.
        stockDetails?.let { security ->
            security.getPrice()?.takeIf { it.isNotEmpty() }?.let {
                stockName = it
                val tvName: TextView = binding.idTvPrice
                change = security.getRate()

                // Example: a rate of "-1.5" is below 0, so "(", the rounded value with "%", and
                // ")" each get a red font tag; "0" or any positive rate gets green, and a null
                // rate adds nothing after the price.
                val changeText = if (change != null) {
                    if (change!!.toDouble() < 0) {
                        "<font color=${ContextCompat.getColor(requireActivity(), R.color.red)}>(</font><font color=${ContextCompat.getColor(requireActivity(), R.color.red)}>" + change?.let { rate ->
                            AppUtils.roundUpTwoDecimals(rate.toDouble())
                        } + "%</font><font color=${ContextCompat.getColor(requireActivity(), R.color.red)}>)</font>"
                    } else {
                        "<font color=${ContextCompat.getColor(requireActivity(), R.color.green)}>(</font><font color=${ContextCompat.getColor(requireActivity(), R.color.green)}>" + AppUtils.roundUpTwoDecimals(
                            change!!.toDouble()
                        ) + "%</font><font color=${ContextCompat.getColor(requireActivity(), R.color.green)}>)</font>"
                    }
                } else ""
                // Flag 0 is the legacy HTML mode, and it turns the font tags into coloured spans.
                tvName.setText(Html.fromHtml("$stockName $changeText", 0))
            }

            security.getExchange()?.takeIf { it.isNotEmpty() }?.let {
                binding.idTvExchange.setText(it)
            }

            security.getSecurityID()?.takeIf { it.isNotEmpty() }?.let {
                // When offline, the toast and dialog dismissal replace the request, and nothing
                // retries it later.
                if (!ViewUtils.isConnected(requireActivity())) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.check_connection),
                        Toast.LENGTH_LONG
                    ).show()
                    AppUtils.dismissDialog()
                } else {
                    // The observer is bound to the fragment view's lifecycle, so it stops receiving
                    // results once the view is destroyed.
                    viewModel.getLatestSecurityInfo(requireActivity(), it, "en")
                        .observe(viewLifecycleOwner) { result ->
                            SecurityInfoCallback(this)(result)
                        }
                }
            }

            // trigger company data
            security.getSecurityID()?.takeIf { it.isNotEmpty() }?.let {
                if (!ViewUtils.isConnected(requireActivity())) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.check_connection),
                        Toast.LENGTH_LONG
                    ).show()
                    AppUtils.dismissDialog()
                } else {
                    // This observer is bound to the activity's lifecycle rather than the view's,
                    // unlike the security-info observer above.
                    viewModel.getCompanyEquityInfo(requireActivity(), it, "en")
                        .observe(requireActivity()) { result ->
                            CompanyEquityCallback(this)(result)
                        }
                }
            }
            security.getSecurityID()?.takeIf { it.isNotEmpty() }?.let {
                if (!ViewUtils.isConnected(requireActivity())) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.check_connection),
                        Toast.LENGTH_LONG
                    ).show()
                    AppUtils.dismissDialog()
                } else {
                    // Same connectivity guard and activity-bound observation as the equity
                    // request, for the overview data.
                    viewModel.getSecurityOverview(requireActivity(), it, "en")
                        .observe(requireActivity()) { result ->
                            AboutUsResponseHandler(this)(result)
                        }
                }
            }

            security.getSecurityID()?.takeIf { it.isNotEmpty() }?.let {
                if (!ViewUtils.isConnected(requireActivity())) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.check_connection),
                        Toast.LENGTH_LONG
                    ).show()
                    AppUtils.dismissDialog()
                } else {
                    // Same pattern again, for the returns data.
                    viewModel.getReturns(requireActivity(), it, "en")
                        .observe(requireActivity()) { result ->
                            ReturnsResponseHandler(this)(result)
                        }
                }
            }
        }

        // click listener
        binding.idTvOneDay.setOnClickListener(ClickDispatcher(2, this))
        binding.idTvWeek.setOnClickListener(DateFilterClickListener(this))
        // SelectionClickListener is the import alias for app.screen.ClickDispatcher, a different
        // class from the ui2.ClickDispatcher on the one-day button.
        binding.idTvOneMonth.setOnClickListener(SelectionClickListener(2, this))
        binding.idTvThreeMonth.setOnClickListener(PeriodClickListener(this))
        binding.idTvSixMonth.setOnClickListener(ClickHandler(1, this))
        binding.idTvOneYear.setOnClickListener(NewsClickListener(1, this))
        binding.idTvTwoYear.setOnClickListener(ViewClickListener(1, this))
        binding.idTvFiveYear.setOnClickListener(ScreenerActionListener(1, this))
        binding.idTvTenYear.setOnClickListener(RangeSearchClickListener(2, this))
        // ClickListener is the alias for app.util.MultiActionClickListener, which takes the
        // fragment first and the integer second.
        binding.lineChart.setOnClickListener(ClickListener(this, 1))
    }

    /**
     * Status ordinal 0 hides the error view and dismisses the dialog, and ordinals 2 and 3 log and
     * dismiss; ordinal 1 or any other value does nothing.
     */
    fun latestSecurityInfoCallback(result: ApiResult<*>) {
        when (result.status.ordinal) {
            0 -> {
                ViewUtils.hide(binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()
            }

            2, 3 -> {
                val msg = result.message
                AppUtils.logMessage("GetGraphDataApi ERROR: $msg")
                AppUtils.dismissDialog()

                // The match is a case-sensitive substring test against the localized timeout text,
                // so the error view appears only for messages that contain that exact wording.
                if (msg.contains(getString(R.string.timeOutException), false)) {
                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Handles results the same way as latestSecurityInfoCallback, with the same log prefix.
     */
    fun companyEquityResponseCallback(result: ApiResult<*>) {
        when (result.status.ordinal) {
            0 -> {
                ViewUtils.hide(binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()
            }

            2, 3 -> {
                val msg = result.message
                AppUtils.logMessage("GetGraphDataApi ERROR: $msg")
                AppUtils.dismissDialog()

                if (msg.contains(getString(R.string.timeOutException), false)) {
                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Handles results the same way as latestSecurityInfoCallback; nothing from result.data is
     * read.
     */
    fun handleAboutUsResponse(result: ApiResult<*>) {
        when (result.status.ordinal) {
            0 -> {
                ViewUtils.hide(binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()
            }

            2, 3 -> {
                val msg = result.message
                AppUtils.logMessage("GetGraphDataApi ERROR: $msg")
                AppUtils.dismissDialog()

                if (msg.contains(getString(R.string.timeOutException), false)) {
                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Handles results the same way as latestSecurityInfoCallback, for the returns request.
     */
    fun handleReturnsResponse(result: ApiResult<*>) {
        when (result.status.ordinal) {
            0 -> {
                ViewUtils.hide(binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()
            }

            2, 3 -> {
                val msg = result.message
                AppUtils.logMessage("GetGraphDataApi ERROR: $msg")
                AppUtils.dismissDialog()

                if (msg.contains(getString(R.string.timeOutException), false)) {
                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Both dates go unchanged to the one-day graph request, and each result is passed to a
     * GraphDataCallback built with this fragment.
     */
    fun fetchChartData(currentDate: String?, lastDate: String?) {
        val id = stockId
        // Requests only while the fragment is attached and resumed; in any other state the call
        // returns silently and leaves the dialog as it is.
        if (id != null && id.isNotEmpty() && isAdded && isResumed) {

            if (!ViewUtils.isConnected(requireActivity())) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.check_connection),
                    Toast.LENGTH_LONG
                ).show()
                AppUtils.dismissDialog()
            } else {
                viewModel.getStockGraphDataOneDay(
                    requireActivity(),
                    id,
                    currentDate,
                    lastDate,
                    "en"
                ).observe(requireActivity()) { result ->
                    GraphDataCallback(this)(result)
                }
            }
        }
    }

    /**
     * execute blocks the calling thread until a response arrives or a timeout fires, which is why
     * every UI change here is posted through Dispatchers.Main.
     */
    fun fetchIntradayDate() {
        // newBuilder copies the shared client's settings and shares its connection pool, so the
        // longer timeouts apply only to this call.
        val builder = ApiClient.client.newBuilder()
        builder.connectTimeout(45, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS)
        try {
            val liveStockDetails: Request = Request.Builder()
                .url("https://api.stockedge.com/Api/DailyDashboardApi/GetIntradayDate?lang=en")
                .build()
            // The performance wrapper runs the same synchronous call and also records network
            // metrics for it.
            val response: Response? =
                FirebasePerfOkHttpClient.execute(builder.build().newCall(liveStockDetails))
            if (response != null && response.isSuccessful) {
                // The response body can be read only once, and a null body makes the !! below
                // throw, which the catch block handles.
                val apiResponseDate = response.body?.string()
                // the API returns the date as a quoted JSON string
                val trimResponseDate = apiResponseDate!!.replace("\"", " ").trim()
                // After the quotes become spaces and are trimmed, the bare timestamp in
                // yyyy-MM-dd'T'HH:mm:ss form is reduced to yyyy-MM-dd.
                currentDate = AppUtils.convertDateFormat(
                    trimResponseDate,
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "yyyy-MM-dd"
                )
                // selectedDate equals currentDate, so the one-day chart is asked for a range whose
                // start and end are the same date.
                selectedDate = currentDate
                // The view and fetchChartData's lifecycle checks must run on the main thread, so
                // they are posted there from the calling thread.
                CoroutineScope(Dispatchers.Main).launch {
                    ViewUtils.hide(binding.serverErrorView.idllServerError)
                    fetchChartData(currentDate, selectedDate)
                }
            }
            // Runs after both a successful and an unsuccessful HTTP status, so the dialog is
            // dismissed either way.
            CoroutineScope(Dispatchers.Main).launch {
                AppUtils.dismissDialog()
            }
        } catch (e: Exception) {
            // Only a socket timeout shows the server error view. Any other exception is logged
            // and the dialog is dismissed.
            CoroutineScope(Dispatchers.Main).launch {
                AppUtils.logMessage("GetIntradayDate ERROR: " + e.message)
                AppUtils.dismissDialog()
                if (e is SocketTimeoutException) {
                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Handles results the same way as latestSecurityInfoCallback, building the log text first.
     */
    fun liveStockResponseCallback(apiResult: ApiResult<*>) {
        when (apiResult.status.ordinal) {
            0 -> {
                ViewUtils.hide(binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()
            }

            2, 3 -> {
                val s = apiResult.message
                val errorMsg = "GetGraphDataApi ERROR: $s"
                AppUtils.logMessage(errorMsg)
                AppUtils.dismissDialog()

                if (s.contains(getString(R.string.timeOutException), false)) {
                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Rebuilds the whole chart from a single filled line set; any earlier data is replaced by
     * setData.
     */
    fun configureChart(entriesIntraDayGraph: ArrayList<Entry>) {
        val dataSets = ArrayList<LineDataSet>()
        val liveStockDataSet = LineDataSet("", entriesIntraDayGraph)

        // Grid lines are turned off on both y axes and on the x axis, and only the x axis line is
        // drawn.
        binding.lineChart.axisLeft.setDrawGridLines(false)
        binding.lineChart.axisRight.setDrawGridLines(false)
        binding.lineChart.axisLeft.setGranularityEnabled(true)

        binding.lineChart.xAxis.setDrawGridLines(false)
        binding.lineChart.xAxis.setDrawAxisLine(true)
        binding.lineChart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)

        // Sets the minimum step between x labels to 5, in the same Float-millisecond units as the
        // entries.
        binding.lineChart.xAxis.setGranularity(5f)
        binding.lineChart.setHorizontalScrollBarEnabled(false)
        binding.lineChart.setVerticalScrollBarEnabled(false)
        // The left axis is hidden and the data set is bound to the right axis, so the right axis
        // sets the vertical scale.
        val axisLeft: YAxis = binding.lineChart.axisLeft
        axisLeft.isEnabled = false
        binding.lineChart.xAxis.setDrawLabels(false)
        liveStockDataSet.axisDependency = YAxis.AxisDependency.RIGHT
        liveStockDataSet.setFillColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorPrimary
            )
        )
        liveStockDataSet.setHighLightColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorPrimary
            )
        )
        // Draws a smoothed curve between points, with the area below it filled in colorPrimary.
        liveStockDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        liveStockDataSet.setDrawFilled(true)
        liveStockDataSet.setDrawCircles(false)
        liveStockDataSet.setDrawValues(false)
        liveStockDataSet.circleRadius = 3f
        liveStockDataSet.setLineWidth(2f)

        liveStockDataSet.setColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorPrimary
            )
        )

        // Set the color of the circle
        liveStockDataSet.setCircleColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorPrimary
            )
        )

        dataSets.add(liveStockDataSet)

        // setData followed by invalidate asks the chart to redraw with the new set.
        val data = LineData(dataSets)
        binding.lineChart.setData(data)
        binding.lineChart.invalidate()

        // The marker is rebuilt on every call, so it always gets the current rangeType.
        val marker = ChartMarker(requireActivity(), rangeType)
        marker.setChartView(binding.lineChart)
        binding.lineChart.marker = marker
        // Animates the line in along x over 1500 ms.
        binding.lineChart.animateX(1500)

        binding.lineChart.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.colorWhite
            )
        )
        binding.lineChart.legend.isEnabled = false
        binding.lineChart.description.isEnabled = false
    }

    /**
     * The graphType, rangeType and date parameters go straight to the request; the rangeType
     * parameter hides the field of the same name inside this method.
     */
    fun fetchGraphData(graphType: String?, rangeType: String?, date: String?) {
        val id = stockId
        if (id != null && id.isNotEmpty()) {

            if (!ViewUtils.isConnected(requireActivity())) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.check_connection),
                    Toast.LENGTH_LONG
                ).show()
                AppUtils.dismissDialog()
                // Offline, the method returns before any request or observer is made.
                return
            }

            viewModel.getStockGraphData(
                requireActivity(), id, graphType, rangeType, date, "en"
            ).observe(
                requireActivity()
            ) { result ->
                when (result.status.ordinal) {
                    0 -> {
                        ViewUtils.hide(binding.serverErrorView.idllServerError)
                        AppUtils.dismissDialog()

                        val body = result.data
                        if (body != null) {
                            // The cast is unchecked: a list holding other types fails only when an
                            // element is read as PriceBar in the loop.
                            @Suppress("UNCHECKED_CAST")
                            val priceBars = body as List<PriceBar>

                            // Logs the whole price list as JSON on every successful result.
                            AppUtils.logMessage("getGraphDataApi : " + Gson().toJson(priceBars))

                            val entries = ArrayList<Entry>()

                            // An empty list leaves the chart untouched rather than clearing it.
                            if (priceBars.size > 0) {
                                val size: Int = priceBars.size
                                for (i in 0 until size) {
                                    val endprice = priceBars[i].getClose()
                                    val timeapi = priceBars[i].getDate()
                                    val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"

                                    // Dates are parsed with the same yyyy-MM-dd'T'HH:mm:ss pattern
                                    // that fetchIntradayDate uses.
                                    val timeMillis: Date? = if (timeapi != null) {
                                        val dateFormats = SimpleDateFormat(
                                            dateFormat, Locale.getDefault()
                                        )
                                        dateFormats.parse(timeapi)
                                    } else {
                                        null
                                    }
                                    AppUtils.logMessage("timeMillis api : $timeMillis")
                                    // A bar is skipped when its date or close is null.
                                    if (timeMillis != null && endprice != null) {
                                        AppUtils.logMessage("timeMillis time : " + (timeMillis.time))
                                        // For millisecond values between 2^40 and 2^41 (about
                                        // 1.1e12 to 2.2e12), adjacent Float values are 131072 ms
                                        // apart, so x positions are rounded to steps of that size.
                                        val millisFloat = timeMillis.time.toFloat()
                                        AppUtils.logMessage(
                                            "timeMillis float : " + timeMillis.getTime()
                                                .toFloat()
                                        )
                                        AppUtils.logMessage("priceData double : $endprice")
                                        AppUtils.logMessage("priceData float : " + endprice.toFloat())

                                        val endprice2 = endprice.toFloat()
                                        // A close of exactly 0 is dropped, so the line never dips
                                        // to zero for such bars.
                                        if (endprice2 != 0f) entries.add(
                                            Entry(
                                                millisFloat, endprice2
                                            )
                                        )
                                    }
                                }
                                // Entries are sorted with ByValueComparator before being charted;
                                // the chart library draws line entries in list order.
                                entries.sortWith(ByValueComparator())

                                // The request may finish after the fragment has paused, and in
                                // that case the entries are built but not drawn.
                                if (isResumed) {
                                    configureChart(entries)
                                }
                            }
                        }
                    }

                    2, 3 -> {
                        val msg = result.message
                        val errorMsg = "GetGraphDataApi ERROR: $msg"
                        AppUtils.logMessage(errorMsg)
                        AppUtils.dismissDialog()

                        if (msg.contains(getString(R.string.timeOutException), false)) {
                            binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Selected buttons get the selected drawable with white text, and unselected ones get the gray
     * drawable with colorText.
     */
    fun setButtonSelected(tv: TextView, b: Boolean) {
        if (b) {
            tv.setBackgroundResource(R.drawable.bg_btn_selected)
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))
        } else {
            tv.setBackgroundResource(R.drawable.bg_btn_unselected_gray)
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorText))
        }
    }

    /**
     * Same effect as setButtonSelected, exposed under a second name.
     */
    fun setRangeSelected(tv: TextView, b: Boolean) = setButtonSelected(tv, b)

    /**
     * Changes only the background tint, not the drawable: colorText tint with white text when
     * selected, and the reverse colours otherwise.
     */
    fun setButtonTint(tv: TextView, b: Boolean) {
        if (b) {
            tv.backgroundTintList =
                ColorStateList.valueOf(requireActivity().getColor(R.color.colorText))
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))
        } else {
            tv.backgroundTintList =
                ColorStateList.valueOf(requireActivity().getColor(R.color.colorWhite))
            tv.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorText))
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Formats the date that AppUtils.getDateOffset returns for daysOffset as yyyy-MM-dd in the
         * default locale.
         */
        fun formatDateRange(daysOffset: Int): String {
            val date: Date = AppUtils.getDateOffset(daysOffset)
            val dateFormat = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
            return sdf.format(date)
        }

        /**
         * Produces the same output as formatDateRange for the same daysOffset.
         */
        fun formatDateOffset(daysOffset: Int): String {
            val date: Date = AppUtils.getDateOffset(daysOffset)
            val dateFormat = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
            return sdf.format(date)
        }
    }
}
