/*
 * Builds the cash-flow screen. onCreateView inflates the layout and gathers its required child
 * views into a FragmentFinancialsCfBinding, throwing when one is absent. onViewCreated reads the
 * security from the arguments, stops with a toast when offline, and otherwise observes the
 * ratio-types request through CashFlowCallbackObserver wrapping a FinancialRatioCallback.
 * populateCashFlow reads the fragment's items and selectedIndex fields and fills the RecyclerView
 * with five sections, or shows the no-data view instead. populateCashFlow uses binding, so it may
 * run only after onCreateView has set it.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FundaRatioAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.CashFlowResponse
import app.corporate.SecurityInfo2
import models.FinancialSection
import models.GrowthChildItem
import app.screener.ui.ContainerBinding
import app.util.AppUtils
import app.util.ViewUtils
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.google.android.gms.internal.ads.FragmentFinancialsCfBinding
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

class CashFlowFragment : Fragment() {

    private val tag = CashFlowFragment::class.java.getSimpleName()
    val TAG get() = tag
    lateinit var binding: FragmentFinancialsCfBinding
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), not to
     * the activity.
     */
    val viewModel by lazy { ViewModelProvider(this)[MarketDataViewModel::class.java] }
    var stockData: SecurityInfo2? = null
    var items: MutableList<CashFlowResponse.CashFlowItem> = ArrayList()
    var label: String = ""
    val subtitle: String = ""
    /**
     * Kept as text and parsed with toInt in populateCashFlow, so the default "0" selects the first
     * item.
     */
    @JvmField var selectedIndex: String = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_financials_cf, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.idCvRatio
        // Each lookup runs only if every earlier one succeeded, and missingId is updated before
        // each lookup, so the exception below names the first view that is absent.
        val cvRatio = ViewUtils.findChildViewById(view, R.id.idCvRatio) as CardView?
        if (cvRatio != null) {
            missingId = R.id.idCvYearDuration
            val cvYearDuration = ViewUtils.findChildViewById(view, R.id.idCvYearDuration) as CardView?
            if (cvYearDuration != null) {
                missingId = R.id.idNoDataExist
                val noDataView = ViewUtils.findChildViewById<View>(view, R.id.idNoDataExist)
                if (noDataView != null) {
                    val noDataExist = ContainerBinding.bind(noDataView)
                    missingId = R.id.idRvFinancialsCf
                    val rvFinancialsCf = ViewUtils.findChildViewById(view, R.id.idRvFinancialsCf) as RecyclerView?
                    if (rvFinancialsCf != null) {
                        missingId = R.id.idTvResultType
                        val tvResultType = ViewUtils.findChildViewById(view, R.id.idTvResultType) as TextView?
                        if (tvResultType != null) {
                            missingId = R.id.idTvTime
                            val tvTime = ViewUtils.findChildViewById(view, R.id.idTvTime) as TextView?
                            if (tvTime != null) {
                                missingId = R.id.idllInfo
                                val llInfo = ViewUtils.findChildViewById(view, R.id.idllInfo) as LinearLayout?
                                if (llInfo != null) {
                                    missingId = R.id.serverErrorView
                                    val serverErrorRoot = ViewUtils.findChildViewById<View>(view, R.id.serverErrorView)
                                    if (serverErrorRoot != null) {
                                        val serverErrorView = LayoutServerErrorBinding.bind(serverErrorRoot)
                                        missingId = R.id.spnRatio
                                        val spnRatio = ViewUtils.findChildViewById(view, R.id.spnRatio) as Spinner?
                                        if (spnRatio != null) {
                                            missingId = R.id.spnYearDuration
                                            val spnYearDuration = ViewUtils.findChildViewById(view, R.id.spnYearDuration) as Spinner?
                                            if (spnYearDuration != null) {
                                                // The layout's root must be a LinearLayout; any
                                                // other root type makes this cast throw
                                                // ClassCastException.
                                                val root = view as LinearLayout
                                                this.binding = FragmentFinancialsCfBinding(
                                                    root, cvRatio, cvYearDuration, noDataExist, rvFinancialsCf,
                                                    tvResultType, tvTime, llInfo, serverErrorView, spnRatio, spnYearDuration
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        bundle?.getString("key")
        // API 33 and later use the typed getSerializable overload, older releases the untyped one
        // plus a cast; without arguments stockData becomes null.
        if (Build.VERSION.SDK_INT >= 33) {
            stockData = (if (bundle != null) bundle.getSerializable("stocksDetailsData", SecurityInfo2::class.java) else null) as SecurityInfo2?
        } else {
            stockData = (if (bundle != null) bundle.getSerializable("stocksDetailsData") else null) as SecurityInfo2?
        }
        // Offline: a toast is shown, AppUtils.dismissDialog is called and no request is made.
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
            return
        }
        // A null stockData or security id ends here with nothing requested and no view changed.
        val securityId = stockData?.securityID ?: return
        // Observed with the view lifecycle as owner, so the observer lives only as long as this
        // fragment's view.
        viewModel.getFinancialRatioTypes(requireActivity(), securityId).observe(viewLifecycleOwner, CashFlowCallbackObserver(FinancialRatioCallback(this)))
    }

    companion object {
        @JvmStatic
        fun populateCashFlow(fragment: CashFlowFragment) {
            // An index outside items gives the null branch, as a null element does; a
            // selectedIndex that is not a number throws NumberFormatException.
            val data: CashFlowResponse.CashFlowItem? = fragment.items.getOrNull(fragment.selectedIndex.toInt())
            // A null item, from a null element or an index outside items, takes the else branch
            // and shows the no-data view.
            if (data != null) {
                // Each FinancialSection pairs a string-resource title with a headline value and a
                // list of child rows; this one has six children, and only it and the closing-cash
                // section carry any rows.
                val totalCash = FinancialSection(
                    fragment.getString(R.string.cash_operat),
                    data.cashFromOperation, arrayListOf<GrowthChildItem?>(
                        GrowthChildItem(fragment.getString(R.string.pbt), data.profitBefTax), GrowthChildItem(fragment.getString(R.string.adj_for_exp), data.adjustmentTotal),
                        GrowthChildItem(fragment.getString(R.string.other_adj), data.changeWCTotal), GrowthChildItem(fragment.getString(R.string.cf_after_wc), data.cashFlowAfterWc),
                        GrowthChildItem(fragment.getString(R.string.tax), data.taxPaid), GrowthChildItem(fragment.getString(R.string.other_direct_exps), data.otherDirExps))
                )
                // operatingSection, balanceSection and netCashSection hold the investment,
                // financing and net-change totals with empty child lists.
                val operatingSection = FinancialSection(fragment.getString(R.string.cash_fr_inv), data.cashFromInvestment, ArrayList<GrowthChildItem?>())
                val balanceSection = FinancialSection(fragment.getString(R.string.cash_fr_finan), data.cashFromFinancing, ArrayList<GrowthChildItem?>())
                // netCashInflowOutFlow appears twice: as its own section here and as a child row
                // of the closing-cash section below.
                val netCashSection = FinancialSection(fragment.getString(R.string.net_change), data.netCashInflowOutFlow, ArrayList<GrowthChildItem?>())
                // closing cash
                val employeeDetailSection = FinancialSection(
                    fragment.getString(R.string.cash_eqvt),
                    data.closingCash, arrayListOf<GrowthChildItem?>(
                        GrowthChildItem(fragment.getString(R.string.opening_cash), data.openingCash), GrowthChildItem(fragment.getString(R.string.net_change), data.netCashInflowOutFlow),
                        GrowthChildItem(fragment.getString(R.string.forex), data.fexchDiff), GrowthChildItem(fragment.getString(R.string.others), data.otherCf))
                )

                // The list order is the display order the adapter receives.
                val generatedData: MutableList<FinancialSection> = listOf(totalCash, operatingSection, balanceSection, netCashSection, employeeDetailSection).toMutableList()
                val recyclerView: RecyclerView = fragment.binding.idRvFinancialsCf
                // A new layout manager and a new adapter are set on each call, so a later call
                // replaces the rows shown before.
                recyclerView.setLayoutManager(LinearLayoutManager(fragment.requireActivity()))
                // Logs the whole section list serialized as JSON with Gson.
                AppUtils.logMessage("generatedData : " + Gson().toJson(generatedData))
                recyclerView.setAdapter(FundaRatioAdapter(generatedData))
                recyclerView.setVisibility(View.VISIBLE)
                // The list and the no-data view are toggled together, so only one of them is
                // visible after either branch.
                ViewUtils.hide(fragment.binding.idNoDataExist.root)
            } else {
                // The adapter set by an earlier call stays attached; only the list's visibility
                // changes.
                ViewUtils.hide(fragment.binding.idRvFinancialsCf)
                fragment.binding.idNoDataExist.root.setVisibility(View.VISIBLE)
            }
        }
    }
}
