/*
 * Shows a security's financial ratios, grouped by category, in a list under a category spinner. It
 * loads in three chained requests keyed on the security ID from the arguments. The first returns
 * the categories; its first entry's id becomes selectedRatioCat and triggers the ratio-type
 * request, whose LiveData feeds a RatioResponseHandler2 built around this fragment. getRatioList
 * then sends selectedRatio and selectedRatioCat for the stat set, observed by a
 * StatSetResultHandler2. populateRatioList turns the ratios entry at selectedIndex into sections
 * for the chosen category and can run on each spinner change or new result.
 */
package app.screen

import app.adapters.FundaRatioAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.corporate.FinancialRatioResponse
import app.corporate.FinancialRatioResponse.FinancialRatio
import app.corporate.StatementInfo
import app.corporate.SecurityInfo
import app.corporate.SecurityInfo2
import app.util.adapterx
import app.util.hide
import app.util.isNetworkAvailable
import app.util.show
import app.result.ApiResult
import app.api.jobs.MarketDataViewModel
import models.FinancialSection
import models.GrowthChildItem
import app.screener.ui.FragmentFundaRatioBinding as RatioTypeBinding
import app.util.AppUtils

class FundaRatioFragment : Fragment() {

    /**
     * Read once from the "stocksDetailsData" argument in onViewCreated; while it or its securityID
     * is null, none of the three requests is sent.
     */
    private var stocksDetails: SecurityInfo2? = null
    /**
     * Replaced wholesale by handleRatiosResult; populateRatioList indexes it with selectedIndex,
     * so it stays empty and shows the no-data view until a stat set arrives.
     */
    var ratios: MutableList<FinancialRatio> = mutableListOf()

    /**
     * Scoped to this fragment and created on first access, which here is the first request in
     * onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MarketDataViewModel::class.java] }


    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RatioTypeBinding

    @JvmField var selectedRatio = ""
    /**
     * Category id from the first category result, sent with the stat-set request.
     */
    @JvmField var selectedRatioCat = ""
    /**
     * Display name picked in the spinner; populateRatioList compares it to the category strings
     * ignoring case.
     */
    @JvmField var selectedCategory: String? = ""
    /**
     * Kept as a string but parsed with toInt in populateRatioList, so it must hold a decimal
     * integer or NumberFormatException is thrown.
     */
    @JvmField var selectedIndex = "0"
    private val TAG = FundaRatioFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding wraps the same root view that is returned, so its views are the ones on
        // screen.
        return inflater.inflate(R.layout.fragment_funda_ratio, container, false).also { binding = RatioTypeBinding.bind(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val argument = arguments
        val string = argument?.getString("key")

        // API 33 and later use the typed getSerializable overload; older levels fall back to the
        // deprecated call and a nullable cast, which throws ClassCastException if another type was
        // stored under this key.
        stocksDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            argument?.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            @Suppress("DEPRECATION") argument?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }

        // When offline, no request is made and nothing loads until a later call such as
        // fetchCategoryRatios.
        if (!isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        } else {
            stocksDetails?.securityID?.let {
                // Observing with viewLifecycleOwner stops delivery once the fragment's view is
                // destroyed, so the handler never touches a stale binding.
                viewModel.getFinancialRatioCat(requireActivity(), it).observe(viewLifecycleOwner, Observer(::handleRatioTypesResult))
            }

        }
    }


    /**
     * Loading and error results are ignored, leaving the screen as it is.
     */
    private fun handleRatioTypesResult(it: ApiResult<List<SecurityInfo>>) {
        when (it) {
            is ApiResult.ApiError, ApiResult.Loading -> {
            }
            is ApiResult.ApiSuccess -> {
                // Example: categories [(id 7, "Return Ratios"), (id 9, "Growth Ratios")] give
                // spinner items ["Return Ratios", "Growth Ratios"], set selectedRatioCat to "7"
                // and fire one ratio-type request.
                val type = it.data!!
                val items = mutableListOf<String>()
                for ((index, datum) in type.withIndex()) {
                    // A null entry still adds an item, the text "null", through the string
                    // template.
                    items.add("${datum?.name}")

                    if (index == 0) {
                        // Set before getRatioTypeList because the later stat-set request reads
                        // selectedRatioCat.
                        selectedRatioCat = datum?.id.toString()
                        getRatioTypeList()
                    }
                }
                // Runs after the loop, so the ratio-type request has already been sent when the
                // spinner is filled.
                getCategoryList(items.toTypedArray())
            }
        }
    }

    /**
     * Public entry point that repeats the ratio-type step and, through its handler, the stat-set
     * request with the current field values.
     */
    fun fetchCategoryRatios() = getRatioTypeList()

    private fun getRatioTypeList() {

        if (!isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        } else {
            stocksDetails?.securityID?.let {
                // Each call registers a new observer on the returned LiveData.
                viewModel.getFinancialRatioType(requireActivity(), it).observe(viewLifecycleOwner, Observer(RatioResponseHandler2(this)))
            }

        }
    }

    /**
     * Only the first statement's id is used; an empty or null list leaves selectedRatio as "" and
     * the stat-set request is still sent.
     */
    private fun handleRatioNamesResult(it: ApiResult<List<StatementInfo>>) {
        when (it) {
            is ApiResult.ApiError, ApiResult.Loading -> {
            }
            is ApiResult.ApiSuccess -> {
                selectedRatio = it.data?.firstOrNull()?.id ?: ""
                getRatioList()
            }
        }
    }

    private fun getRatioList() {

        if (!isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        } else {
            stocksDetails?.securityID?.let {
                AppUtils.logMessage("securityID :  $it  selectRatio :  $selectedRatio ratioCat : $selectedRatioCat")
                // All three keys travel with the request, so selectedRatio and selectedRatioCat
                // must be set before this runs.
                viewModel.getFinancialRatioStatSet(requireActivity(), it, selectedRatio, selectedRatioCat).observe(viewLifecycleOwner, Observer(StatSetResultHandler2(this)))

            }

        }
    }

    /**
     * On success, the ratios list is swapped for a fresh mutable copy of displayData, then the
     * screen is redrawn with the current selectedIndex and selectedCategory.
     */
    private fun handleRatiosResult(it: ApiResult<FinancialRatioResponse>) {
        when (it) {
            is ApiResult.ApiError, ApiResult.Loading -> {
            }
            is ApiResult.ApiSuccess -> {
                val type = it.data!!
                ratios = type.displayData.toMutableList()
                populateRatioList()

            }
        }
    }


    /**
     * Each call installs a new spinner adapter and listener over the given names; position indexes
     * straight into category.
     */
    private fun getCategoryList(category: Array<String>) {
        binding.spnRatioCat.adapterx(requireActivity(), category, null)
        binding.spnRatioCat.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedCategory = category[position]
                populateRatioList()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // first() throws NoSuchElementException if category is empty.
                selectedCategory = category.first()
                populateRatioList()
            }

        }
    }

    /**
     * Chooses the ratios entry at selectedIndex and the builder matching selectedCategory, then
     * shows the sections or, if there is no entry, the no-data layout.
     */
    fun populateRatioList() {

        // getOrNull turns an out-of-range index into null: with 3 ratios and selectedIndex "5" the
        // no-data view is shown.
        val financialRatio = ratios.getOrNull(selectedIndex.toInt())
        if (financialRatio != null) {

            // Return ratios are shown when no category matches
            var toArray: List<FinancialSection> = buildReturnRatios(financialRatio)
            // Matching ignores case, so "growth ratios" picks the growth builder; a null
            // selectedCategory matches none and the default from above stays.
            when {
                selectedCategory.equals(getString(R.string.return_ratios), true) ->
                    toArray = buildReturnRatios(financialRatio)


                selectedCategory.equals(getString(R.string.efficiency_ratios), true) -> toArray = buildEfficiencyRatios(financialRatio)


                selectedCategory.equals(getString(R.string.growth_ratios), true) -> toArray = buildGrowthRatios(financialRatio)


                selectedCategory.equals(getString(R.string.solvency_ratios), true) -> toArray = buildSolvencyRatios(financialRatio)


                selectedCategory.equals(getString(R.string.cash_flow_ratios), true) ->
                    toArray = buildCashFlowRatios(financialRatio)


                selectedCategory.equals(getString(R.string.valuation_ratios), true) -> toArray = buildValuationRatios(financialRatio)

            }

            with(binding) {

                // A new layout manager and adapter are set on every call, so each redraw rebuilds
                // the list from toArray.
                idRvFundaRatio.layoutManager = LinearLayoutManager(requireActivity())
                // The JSON string is used only for the log line.
                Gson().toJson(toArray).apply { AppUtils.logMessage("generatedData : ${this}") }

                val adapter = FundaRatioAdapter(toArray)
                idRvFundaRatio.adapter = adapter
                idRvFundaRatio.show()
                idNoDataExist.idllNoDataExist.hide()
            }

        } else {
            with(binding) {
                idRvFundaRatio.hide()
                idNoDataExist.idllNoDataExist.show()
            }
        }
    }

    /**
     * Builds fourteen sections, each with a title string, a headline value from financialRatio and
     * a list of component items; earnings per share, book value per share and working capital
     * cycle get empty component lists.
     */
    private fun buildEfficiencyRatios(financialRatio: FinancialRatio): MutableList<FinancialSection> {
        val pbidtMargin = FinancialSection(getString(R.string.pbidt_margin), financialRatio.pbidtMargin, arrayListOf(GrowthChildItem(getString(R.string.pbidt), financialRatio.pbidt), GrowthChildItem(getString(R.string.total_sales), financialRatio.totalSales)))
        val pbitMargin = FinancialSection(getString(R.string.pbit_margin), financialRatio.pbitMargin, arrayListOf(GrowthChildItem(getString(R.string.pbit), financialRatio.pbit), GrowthChildItem(getString(R.string.total_sales), financialRatio.totalSales)))
        val patMargin = FinancialSection(getString(R.string.pat_margin), financialRatio.patMargin, arrayListOf(GrowthChildItem(getString(R.string.net_profit), financialRatio.roeProfit), GrowthChildItem(getString(R.string.total_sales), financialRatio.totalSales)))
        val earnPerShare = FinancialSection(getString(R.string.earning_per_share), financialRatio.earningPerShare, arrayListOf())
        val bookValueShare = FinancialSection(getString(R.string.book_value_per_share), financialRatio.bookValuePerShare, arrayListOf())

        val totalAssetTor = FinancialSection(getString(R.string.asset_turn_over_ratio), financialRatio.assetTor, arrayListOf(GrowthChildItem(getString(R.string.total_sales), financialRatio.totalSales), GrowthChildItem(getString(R.string.total_assets), financialRatio.roaTotalAssets)))
        // The net-sales component here reads totalSales, the same field as the total-sales
        // components.
        val inventoryTor = FinancialSection(getString(R.string.inventory_turn_over_ratio), financialRatio.inventoryTor, arrayListOf(GrowthChildItem(getString(R.string.net_sales), financialRatio.totalSales), GrowthChildItem(getString(R.string.inventory), financialRatio.inventory)))

        val debtorsTor = FinancialSection(getString(R.string.debtors_turn_over_ratio), financialRatio.debtorsTor, arrayListOf(GrowthChildItem(getString(R.string.net_sales), financialRatio.totalSales), GrowthChildItem(getString(R.string.trade_receivables), financialRatio.tradeReceivables)))
        val daysOfReceivables = FinancialSection(getString(R.string.days_of_receivables), financialRatio.daysOfReceivables, arrayListOf(GrowthChildItem(getString(R.string.trade_receivables), financialRatio.tradeReceivables), GrowthChildItem(getString(R.string.total_sales), financialRatio.totalSales)))
        val daysOfPayables = FinancialSection(getString(R.string.days_of_payables), financialRatio.daysOfPayables, arrayListOf(GrowthChildItem(getString(R.string.trade_payables), financialRatio.tradePayables), GrowthChildItem(getString(R.string.total_sales), financialRatio.totalSales)))

        val daysOfInventory = FinancialSection(getString(R.string.days_of_inventory), financialRatio.daysOfInventory, arrayListOf(GrowthChildItem(getString(R.string.inventory), financialRatio.inventory), GrowthChildItem(getString(R.string.total_sales), financialRatio.totalSales)))
        val workingCapitalCycle = FinancialSection(getString(R.string.working_capital_cycle), financialRatio.wCapDays, arrayListOf())
        val dividendPayout = FinancialSection(getString(R.string.dividend_payout_ratio), financialRatio.dividendPor, arrayListOf(GrowthChildItem(getString(R.string.dps), financialRatio.dps), GrowthChildItem(getString(R.string.eps), financialRatio.eps)))
        val effectiveTaxRate = FinancialSection(getString(R.string.effective_tax_rate), financialRatio.effectiveTax, arrayListOf(GrowthChildItem(getString(R.string.tax), financialRatio.tax), GrowthChildItem(getString(R.string.pbt), financialRatio.pbt)))

        // The array order is the order handed to FundaRatioAdapter.
        return arrayOf(
            pbidtMargin,
            pbitMargin,
            patMargin,
            earnPerShare,
            bookValueShare,

            totalAssetTor,
            inventoryTor,
            debtorsTor,
            daysOfReceivables,
            daysOfPayables,
            daysOfInventory,
            workingCapitalCycle,
            dividendPayout,
            effectiveTaxRate
        ).asList().toMutableList()
    }

    /**
     * Four growth sections, each with one component item holding the base figure: net sales,
     * PBIDT, net profit (roeProfit) and earnings per share.
     */
    private fun buildGrowthRatios(financialRatio: FinancialRatio): List<FinancialSection> {
        val netSaleGrowth = FinancialSection(getString(R.string.net_sales_growth), financialRatio.netSalesGrowth, arrayListOf(GrowthChildItem(getString(R.string.net_sales), financialRatio.netSales)))
        val pbidtGrowth = FinancialSection(getString(R.string.pbidt_growth), financialRatio.pbidtGrowth, arrayListOf(GrowthChildItem(getString(R.string.pbidt), financialRatio.pbidt)))
        val netProfitGrowth = FinancialSection(getString(R.string.net_profit_growth), financialRatio.patGrowth, arrayListOf(GrowthChildItem(getString(R.string.net_profit), financialRatio.roeProfit)))
        val epsGrowth = FinancialSection(getString(R.string.eps_growth), financialRatio.epsGrowth, arrayListOf(GrowthChildItem(getString(R.string.eps), financialRatio.earningPerShare)))

        return arrayOf(
            netSaleGrowth,
            pbidtGrowth,
            netProfitGrowth,
            epsGrowth,
        ).asList().toMutableList()
    }

    /**
     * All three cash-flow sections have empty component lists.
     */
    private fun buildCashFlowRatios(financialRatio: FinancialRatio): List<FinancialSection> {
        val cashFlowPerShare = FinancialSection(getString(R.string.cash_flow_per_share), financialRatio.cfPerShare, arrayListOf())
        val fcfPerShare = FinancialSection(getString(R.string.free_cash_flow_per_share), financialRatio.fcfShare, arrayListOf())
        val salesCashFlow = FinancialSection(getString(R.string.sales_cash_flow_per_share), financialRatio.scfRatio, arrayListOf())

        return arrayOf(
            cashFlowPerShare,
            fcfPerShare,
            salesCashFlow,
        ).asList().toMutableList()
    }

    /**
     * Five solvency sections; quick ratio has three component items, adding inventory between
     * current assets and current liabilities, while the rest have two.
     */
    private fun buildSolvencyRatios(financialRatio: FinancialRatio): MutableList<FinancialSection> {
        val totalDebtEquityRatio = FinancialSection(getString(R.string.total_debt_equity_ratio), financialRatio.totalDebtEquityRatio, arrayListOf(GrowthChildItem(getString(R.string.total_debt), financialRatio.totalDebt), GrowthChildItem(getString(R.string.net_worth), financialRatio.roeWorth)))
        val totalDebtAsset = FinancialSection(getString(R.string.total_debt_assets), financialRatio.totalDebtAssets, arrayListOf(GrowthChildItem(getString(R.string.total_debt), financialRatio.totalDebt), GrowthChildItem(getString(R.string.total_assets), financialRatio.roaTotalAssets)))
        val interestCoverageRatio = FinancialSection(getString(R.string.interest_coverage_ratio), financialRatio.interestCover, arrayListOf(GrowthChildItem(getString(R.string.ebit), financialRatio.ebit), GrowthChildItem(getString(R.string.interest_payments), financialRatio.interest)))
        val currentRatio = FinancialSection(getString(R.string.current_ratio), financialRatio.currentRatio, arrayListOf(GrowthChildItem(getString(R.string.current_asset), financialRatio.currentAssetsNf), GrowthChildItem(getString(R.string.current_liabilities), financialRatio.currentLiabilities)))
        val quickRatio = FinancialSection(getString(R.string.quick_ratio), financialRatio.quickRatio, arrayListOf(GrowthChildItem(getString(R.string.current_asset), financialRatio.currentAssetsNf), GrowthChildItem(getString(R.string.inventory), financialRatio.inventory), GrowthChildItem(getString(R.string.current_liabilities), financialRatio.currentLiabilities)))

        return arrayOf(totalDebtEquityRatio, totalDebtAsset, interestCoverageRatio, currentRatio, quickRatio).asList().toMutableList()
    }

    /**
     * Three return sections; also the default in populateRatioList when no category string
     * matches.
     */
    private fun buildReturnRatios(error: FinancialRatio): MutableList<FinancialSection> {
        val list = arrayListOf<FinancialSection>()
        val returnEquity = FinancialSection(getString(R.string.return_on_equity), error.roe, arrayListOf(GrowthChildItem(getString(R.string.net_profit), error.roeProfit), GrowthChildItem(getString(R.string.net_worth), error.roeWorth)))
        list.add(returnEquity)
        val returnOnCapEmployed = FinancialSection(getString(R.string.return_on_cap_employed), error.roce, arrayListOf(GrowthChildItem(getString(R.string.pbit), error.pbit), GrowthChildItem(getString(R.string.capital_employed), error.roceCapitalEmployed)))
        list.add(returnOnCapEmployed)
        val returnOnAsset = FinancialSection(getString(R.string.return_on_assets), error.roa, arrayListOf(GrowthChildItem(getString(R.string.net_profit), error.roeProfit), GrowthChildItem(getString(R.string.total_assets), error.roaTotalAssets)))
        list.add(returnOnAsset)


        return arrayOf(returnEquity, returnOnCapEmployed, returnOnAsset).asList().toMutableList()
    }

    /**
     * Six valuation sections; only the two enterprise-value ratios carry component items,
     * enterprise value with EBIT or EBITDA.
     */
    private fun buildValuationRatios(error: FinancialRatio): MutableList<FinancialSection> {
        val priceEarningsRatio = FinancialSection(getString(R.string.price_earnings_ratio), error.priceToEarningRatio, arrayListOf())
        val priceBook = FinancialSection(getString(R.string.price_book_ratio), error.priceBookRatio, arrayListOf())
        val priceCashFlow = FinancialSection(getString(R.string.price_cash_flow_ratio), error.priceCashFlowRatio, arrayListOf())
        val eveEbitRatio = FinancialSection(getString(R.string.ev_ebit_ratio), error.evEbitRatio, arrayListOf(GrowthChildItem(getString(R.string.enterprise_value), error.enterpriseValue), GrowthChildItem(getString(R.string.ebit), error.ebit)))
        val evEbidtaRatio = FinancialSection(getString(R.string.ev_ebitda_ratio), error.evEbidtaRatio, arrayListOf(GrowthChildItem(getString(R.string.enterprise_value), error.enterpriseValue), GrowthChildItem(getString(R.string.ebidta), error.ebitda)))
        val mCapSaleRatio = FinancialSection(getString(R.string.mcap_sales_ratio), error.mCapSales, arrayListOf())

        return arrayOf(priceEarningsRatio, priceBook, priceCashFlow, eveEbitRatio, evEbidtaRatio, mCapSaleRatio).asList().toMutableList()
    }

    companion object {
        /** The list and the stat-set request, as the Java spinner listeners call them. */
        @JvmStatic
        fun populateRatioList(fragment: FundaRatioFragment) = fragment.populateRatioList()

        /**
         * Reads the current selectedRatio and selectedRatioCat fields, so a caller sets those
         * before calling; the companion can reach the private getRatioList.
         */
        @JvmStatic
        fun fetchRatios(fragment: FundaRatioFragment) = fragment.getRatioList()
    }
}
