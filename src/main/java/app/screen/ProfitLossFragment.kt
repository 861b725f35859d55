/*
 * Shows a profit-and-loss statement for one security as a vertical list of labelled sections. When
 * the view is created, every required view is looked up and packed into one binding. Once the view
 * exists, the security is read from the arguments and, if the network is up, the result of a
 * view-model request for it is observed. A successful response replaces the stored items and
 * rebuilds the list from the item at the selected index, while a null response or an error shows
 * the no-data view instead. The binding, the item list and the selected index are shared by these
 * steps, so the binding must exist before any result is handled.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FundaRatioAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.ProfitLossResponse
import app.corporate.SecurityInfo2
import app.screener.ui.ContainerBinding
import app.screener.ui.FinancialRatioBinding2
import app.util.AppUtils
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.google.gson.Gson
import app.util.hide
import app.util.isNetworkConnected
import kotlin.jvm.internal.FunctionAdapter
import java.util.ArrayList
import models.FinancialSection
import models.GrowthChildItem

class ProfitLossFragment : Fragment() {

    private val logTag = ProfitLossFragment::class.java.simpleName

    /**
     * This is set only in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException, so result handling must come after view creation.
     */
    lateinit var binding: FinancialRatioBinding2

    /**
     * This is read from the arguments in onViewCreated; when it is null or has no security ID, no
     * request is made and the list stays empty.
     */
    var stockDetails: SecurityInfo2? = null
    /**
     * The view model is created on first access and is scoped to this fragment through
     * ViewModelProvider(this).
     */
    val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this)[MarketDataViewModel::class.java]
    }

    /**
     * This starts empty and is replaced as a whole by each successful response; a null displayData
     * becomes an empty list, so it never holds null.
     */
    var plItems: List<ProfitLossResponse.ProfitLossItem> = ArrayList()

    var filterText = ""
    /**
     * The index is kept as a string and parsed with toInt in populateFinancials; the default "0"
     * picks the first item.
     */
    var selectedIndex = "0"

    val defaultValue = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_financials_pl, container, false)
        // Each lookup throws the exception built by missingView, which names the missing ID, so a
        // layout that lacks any required view fails here rather than at first use.
        val idCvRatio = rootView.findViewById<CardView>(R.id.idCvRatio)
            ?: throw missingView(rootView, R.id.idCvRatio)
        val idCvYearDuration = rootView.findViewById<CardView>(R.id.idCvYearDuration)
            ?: throw missingView(rootView, R.id.idCvYearDuration)
        val idNoDataExist = rootView.findViewById<LinearLayout>(R.id.idNoDataExist)
            ?: throw missingView(rootView, R.id.idNoDataExist)
        val containerBinding = ContainerBinding(idNoDataExist)
        val idRvFinancialsPL = rootView.findViewById<RecyclerView>(R.id.idRvFinancialsPL)
            ?: throw missingView(rootView, R.id.idRvFinancialsPL)
        val idTvResultType = rootView.findViewById<TextView>(R.id.idTvResultType)
            ?: throw missingView(rootView, R.id.idTvResultType)
        val idTvTime = rootView.findViewById<TextView>(R.id.idTvTime)
            ?: throw missingView(rootView, R.id.idTvTime)
        val idllInfo = rootView.findViewById<LinearLayout>(R.id.idllInfo)
            ?: throw missingView(rootView, R.id.idllInfo)
        val idServerError = rootView.findViewById<LinearLayout>(R.id.serverErrorView)
            ?: throw missingView(rootView, R.id.serverErrorView)
        val serverErrorBinding = LayoutServerErrorBinding(idServerError, idServerError)
        val idSpnRatio = rootView.findViewById<Spinner>(R.id.spnRatio)
            ?: throw missingView(rootView, R.id.spnRatio)
        val idSpnYearDuration = rootView.findViewById<Spinner>(R.id.spnYearDuration)
            ?: throw missingView(rootView, R.id.spnYearDuration)
        
        // The cast throws ClassCastException unless the inflated root is a LinearLayout.
        binding = FinancialRatioBinding2(
            rootView as LinearLayout,
            idCvRatio, idCvYearDuration, containerBinding, idRvFinancialsPL, idllInfo,
            serverErrorBinding, idSpnRatio, idSpnYearDuration
        )
        return rootView
    }

    /**
     * This only builds the exception, and the caller throws it; getResourceName itself throws
     * Resources.NotFoundException if the ID is not a valid resource.
     */
    private fun missingView(rootView: View, viewId: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val param1 = arguments?.getString("key") ?: ""
        // The class-typed getSerializable overload exists only from API 33; older versions use the
        // untyped call plus a cast, which throws ClassCastException if the stored value has
        // another type.
        stockDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                "stocksDetailsData",
                SecurityInfo2::class.java
            )
        } else {
            arguments?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }

        // Without a connection, a long toast is shown, the shared dialog is dismissed and the
        // method returns before any request is made.
        if (!isNetworkConnected(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.instance.dismissDialog()
            return
        }

        // The activity is the lifecycle owner here, so delivery of results follows the activity's
        // lifecycle rather than this fragment's view.
        stockDetails?.securityID?.let { securityId ->
            viewModel.getFinancialRatioTypes(requireActivity(), securityId).observe(requireActivity(), Observer(RatioTypeCallback(this)))
        }
    }

    /**
     * The parameter is Any?, so any value can be passed; Loading and any value that is none of the
     * listed result types are ignored.
     */
    private fun onRatioTypeFetchSuccess(result: Any?) {
        when (result) {
            is ApiResult.ApiSuccess<*> -> {
                // A successful result whose data is not a ProfitLossResponse throws
                // ClassCastException here.
                val response = result.data as ProfitLossResponse?
                if (response != null) {
                    // The no-data view is hidden first; populateFinancials then shows either the
                    // list or the no-data view again, depending on whether the selected index is
                    // in range.
                    binding.idNoDataExist.idllNoDataExist.visibility = View.GONE
                    plItems = response.displayData ?: ArrayList()
                    populateFinancials()
                } else {
                    binding.idRvFinancialsPL.hide()
                    binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                }
            }
            is ApiResult.ApiError -> {
                binding.idRvFinancialsPL.hide()
                binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
            }
            is ApiResult.Loading -> {}
        }
    }

    private fun populateFinancials() {
        // selectedIndex is a string index into plItems. With an empty list or an index past its
        // end, the no-data view is shown, and a non-numeric value throws
        // NumberFormatException.
        val selectedItem = plItems.getOrNull(selectedIndex.toInt())

        if (selectedItem != null) {
            // Net sales and total expenditure are the only sections with child rows, three and
            // four of them; every other section passes an empty list.
            val incomeSection = FinancialSection(
                title = getString(R.string.net_sales),
                value = selectedItem.netSales,
                ratios = arrayListOf(
                    GrowthChildItem(getString(R.string.gross_sales), selectedItem.totalGrossSales),
                    GrowthChildItem(getString(R.string.inter_div_transfer), selectedItem.interDivTrf),
                    GrowthChildItem(getString(R.string.excise), selectedItem.excise)
                )
            )
            val otherIncomeSection = FinancialSection(getString(R.string.other_income), selectedItem.otherIncome, ArrayList())
            val totalIncome = FinancialSection(getString(R.string.total_income), selectedItem.totalIncomeRestCases, ArrayList())
            val totalExpenditure = FinancialSection(
                title = getString(R.string.total_expenditure),
                value = selectedItem.totalExpendiure,
                ratios = arrayListOf(
                    GrowthChildItem(getString(R.string.inventory_sow), selectedItem.inventorySow),
                    GrowthChildItem(getString(R.string.power_fuel), selectedItem.powerFuel),
                    GrowthChildItem(getString(R.string.software_cost), selectedItem.costSw),
                    GrowthChildItem(getString(R.string.other_expenses), selectedItem.otherExpenses)
                )
            )

            val pbidt = FinancialSection(getString(R.string.pbidt), selectedItem.pbidt, ArrayList())
            val interest = FinancialSection(getString(R.string.interest), selectedItem.interest, ArrayList())
            val depreciation = FinancialSection(getString(R.string.depreciation), selectedItem.depreciation, ArrayList())
            val taxation = FinancialSection(getString(R.string.taxation), selectedItem.taxation, ArrayList())
            val exceptionIncome = FinancialSection(getString(R.string.except_income_expenses), selectedItem.exceptIncomeExpenses, ArrayList())
            val pat = FinancialSection(getString(R.string.pat), selectedItem.pat, ArrayList())
            val minorityInterest = FinancialSection(getString(R.string.minority_interest), selectedItem.minorityInterest, ArrayList())
            val share = FinancialSection(getString(R.string.share_associate), selectedItem.shareAssociate, ArrayList())
            val otherRelated = FinancialSection(getString(R.string.other_related_items), selectedItem.otherConsItems, ArrayList())
            val consolidated = FinancialSection(getString(R.string.consolidated_net_profit), selectedItem.consolidatedNetProfit, ArrayList())
            val adjeps = FinancialSection(getString(R.string.adjusted_eps), selectedItem.adjEps, ArrayList())

            // This order is the order shown on screen, from net sales down to adjusted EPS, 15
            // sections in all.
            val financialSections = listOf(
                incomeSection,
                otherIncomeSection,
                totalIncome,
                totalExpenditure,
                pbidt,
                interest,
                depreciation,
                taxation,
                exceptionIncome,
                pat,
                minorityInterest,
                share,
                otherRelated,
                consolidated,
                adjeps
            ).toMutableList()

            // A new layout manager and adapter are set on each call, so calling again after the
            // selected index changes fully replaces the list contents.
            binding.idRvFinancialsPL.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            // The sections are converted to JSON with Gson only for this log message.
            AppUtils.instance.logMessage("generatedData : ${Gson().toJson(financialSections)}")
            val adapter = FundaRatioAdapter(financialSections)
            binding.idRvFinancialsPL.adapter = adapter
            binding.idRvFinancialsPL.visibility = View.VISIBLE
            binding.idNoDataExist.idllNoDataExist.hide()
        } else {
            binding.idRvFinancialsPL.hide()
            binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
        }
    }

    /**
     * This adapts a plain function to an Observer; two instances are equal when they wrap equal
     * functions, and hashCode is taken from the same function, so the two stay consistent.
     */
    class ProfitLossObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }
        override fun getFunctionDelegate(): Function<*>
            = function
        override fun equals(other: Any?): Boolean {
            // Equality requires the other object to be both an Observer and a FunctionAdapter;
            // only then are the wrapped functions compared.
            return if (other is Observer<*> && other is FunctionAdapter) {
                functionDelegate == (other as? FunctionAdapter)?.functionDelegate
            } else false
        }
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    companion object {
        /** The statement of the selected year, as the result handler and the year listener call it. */
        fun populateFinancials(fragment: ProfitLossFragment) = fragment.populateFinancials()
    }
}
