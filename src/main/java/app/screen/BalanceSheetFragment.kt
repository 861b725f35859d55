/*
 * A fragment that reads a security from its arguments and, when the device is online, asks the
 * view model for that security's financial ratio types, observing the result with a handler built
 * around this fragment. populateBalanceSheet later turns the entry of items at selectedIndex into
 * eight titled sections, some with child rows, and shows them in a RecyclerView or, lacking data,
 * a no-data view. It takes the fragment as a parameter, and the companion exposes it, so outside
 * code can trigger it. The binding from onCreateView, items and selectedIndex must all be set
 * before it runs.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment as r
import androidx.lifecycle.ViewModelProvider as l0
import androidx.lifecycle.Observer as v
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FundaRatioAdapter
import app.api.jobs.MarketDataViewModel
import app.util.ViewUtils
import app.corporate.BalanceSheetResponse
import app.corporate.SecurityInfo2
import models.FinancialSection
import models.GrowthChildItem
import app.screener.ui.FragmentFinancialsBsBinding
import app.util.AppUtils
import app.result.ApiResult
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

class BalanceSheetFragment : r() {
    /**
     * Filled from the arguments in onViewCreated; while null, no request is made.
     */
    var stockDetails: SecurityInfo2? = null
    lateinit var binding: FragmentFinancialsBsBinding
    /**
     * The entries that populateBalanceSheet indexes with selectedIndex; it starts empty, so
     * populating before it is filled shows the no-data view.
     */
    var items: List<BalanceSheetResponse.BalanceSheetItem> = arrayListOf()
    var searchText: String = ""
    val placeholder: String = ""
    @JvmField var selectedIndex: String = "0"
    private val TAG = BalanceSheetFragment::class.java.simpleName

    /**
     * Created on first access and scoped to this fragment's ViewModelStore, so repeated calls
     * return the same instance.
     */
    val viewModel: MarketDataViewModel by lazy {
        l0(this).get(MarketDataViewModel::class.java)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceSate: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root; the
        // binding set here is what populateBalanceSheet writes to.
        binding = FragmentFinancialsBsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle: Bundle? = this@BalanceSheetFragment.w()
        @Suppress("DEPRECATION")
        val activityCode = bundle?.getString("key")

        // API 33 and up use the typed getSerializable; older releases fall back to the deprecated
        // call and a nullable cast, and both give null when no bundle was passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stockDetails = bundle?.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            @Suppress("DEPRECATION")
            stockDetails = bundle?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }
        // The ratio types are requested only when a connection is reported; otherwise the user
        // gets a toast and any open progress dialog is dismissed.
        if(ViewUtils.isConnected(d0())) {
            stockDetails?.let {
                // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
                // results cannot reach a binding whose view is gone.
                stockDetails?.securityID?.let { it1 ->
                    viewModel.getFinancialRatioTypes(d0(),
                        it1
                    ).observe(viewLifecycleOwner, v(RatioSpinnerHandler(this)))
                }
            }
        }else{
            Toast.makeText(d0(), E(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        }
    }


    /** getString, requireActivity and arguments, under the short names this fragment's code uses. */
    fun E(id: Int): String = getString(id)

    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    fun d0() = requireActivity()

    /**
     * Null when the fragment was created without arguments, which every caller here tolerates
     * through safe calls.
     */
    fun w() = arguments

    /**
     * Builds the sections from the selected entry and binds them to the list, or shows the no-data
     * view when there is no entry.
     */
    fun populateBalanceSheet(fragment: BalanceSheetFragment) {

        // selectedIndex must parse as an Int, or this line throws before any view changes. With an
        // empty list or an index past its end, the no-data view is shown.
        val data = fragment.items.getOrNull(fragment.selectedIndex.toInt())

        // Sections are shown in the order they are added here, so moving an add call moves that
        // row on screen.
        val financialSections: MutableList<FinancialSection> = ArrayList()
        // select from appropriate data
        if (data != null) {

            val shhFunds = fragment.E(R.string.shh_funds)
            val shhFundVal = data.shareHoldersFunds

            // Each GrowthChildItem pairs a label with one field of the entry; the section's total
            // comes from its own field, not a sum of these children.
            var itemList: MutableList<GrowthChildItem> = arrayListOf(
                GrowthChildItem(fragment.E(R.string.share_capital), data.shareCapital),
                GrowthChildItem(fragment.E(R.string.shh_warrants), data.shareWarrOutStanding),
                GrowthChildItem(fragment.E(R.string.reserve), data.reserve)
            )

            financialSections.add(
                FinancialSection(shhFunds, shhFundVal, itemList)
            )

            val noncurLiable = fragment.E(R.string.non_curr_liab)
            val totNonLiable = data.totalNonLiab
            // Non-current Liabilities items
            itemList = arrayListOf(
                GrowthChildItem(fragment.E(R.string.lt_borrowing), data.ltrmBorrowing),
                GrowthChildItem(fragment.E(R.string.deferred_tax_liab), data.netDefTaxNf),
                GrowthChildItem(fragment.E(R.string.lt_trade_pay), data.ltTradePayables),
                GrowthChildItem(fragment.E(R.string.other_lt_liab), data.othLtLiab),
                GrowthChildItem(fragment.E(R.string.lt_provisions), data.ltProvisions)
            )
            financialSections.add(
                FinancialSection(noncurLiable, totNonLiable, itemList)
            )


            // Sections built with an empty list show only a title and a total, with no child rows.
            financialSections.add(
                FinancialSection(fragment.E(R.string.minority_int),
                    data.minorityInterest,
                    ArrayList()
                )
            )

            financialSections.add(
                FinancialSection(fragment.E(R.string.equity_liab),
                    data.totalSourceFundsNf,
                    ArrayList()
                )
            )

            val nonCurrAsset = fragment.E(R.string.non_curr_assets)
            val nonCurrAsset_totNonAsset = data.totalNonAssets
            // Non-current Assets items
            itemList = arrayListOf(
                GrowthChildItem(fragment.E(R.string.fixed_assets), data.fixedAssets),
                GrowthChildItem(fragment.E(R.string.lt_investments), data.investmentNf),
                GrowthChildItem(fragment.E(R.string.lt_loan_adv), data.ltLoanadv),
                GrowthChildItem(fragment.E(R.string.other_lt_assets), data.otherNocAssets)
            )
            financialSections.add(
                FinancialSection(nonCurrAsset, nonCurrAsset_totNonAsset, itemList)
            )


            val currAsset = fragment.E(R.string.curr_assets)
            val currAsset_totNonAsset = data.currentAssetsNf
            // Current Assets items
            itemList = arrayListOf(
                GrowthChildItem(fragment.E(R.string.st_investments), data.currentInvestments),
                GrowthChildItem(fragment.E(R.string.inventory), data.inventory),
                GrowthChildItem(fragment.E(R.string.sundry_debtors), data.debtors),
                GrowthChildItem(fragment.E(R.string.cash_bank), data.cashBank),
                GrowthChildItem(fragment.E(R.string.others), data.currentOtherNf)
            )
            financialSections.add(
                FinancialSection(currAsset, currAsset_totNonAsset, itemList)
            )


            financialSections.add(
                FinancialSection(fragment.E(R.string.misc_exp_not_wo),
                    data.miscExpsNotWo,
                    ArrayList()
                )
            )

            financialSections.add(
                FinancialSection(fragment.E(R.string.total_assets),
                    data.totalAppNf,
                    ArrayList()
                )
            )

            val generatedData: List<FinancialSection> = financialSections
            // A new layout manager and adapter are set on each call, so a repeat call replaces the
            // whole list rather than updating it.
            val verticalLayoutManager = LinearLayoutManager(fragment.d0())
            fragment.binding.idRvFinancialsBS.layoutManager = verticalLayoutManager
            // Logs the full section list as JSON through Gson on each populate.
            AppUtils.logMessage("generatedData : "+ Gson().toJson(generatedData))
            val adapter = FundaRatioAdapter(generatedData)
            fragment.binding.idRvFinancialsBS.adapter = adapter
            fragment.binding.idRvFinancialsBS.visibility = View.VISIBLE
            // The list and the no-data view are toggled together so that only one of them is
            // visible.
            ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
        } else {
            // This branch runs when the selected item is null or missing.
            ViewUtils.hide(fragment.binding.idRvFinancialsBS)
            fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
        }
    }


    /** Hands each result of a LiveData to a handler function. */
    class ObserverWrapper(private val handler: (ApiResult<*>) -> Unit) : v<ApiResult<*>> {
        override fun onChanged(value: ApiResult<*>) = handler(value)
    }

    /**
     * A static-style entry point that forwards to the instance method with the same fragment as
     * both receiver and argument.
     */
    companion object {
        /** The balance sheet of the selected year, as the result handler calls it. */
        fun populateBalanceSheet(fragment: BalanceSheetFragment) = fragment.populateBalanceSheet(fragment)
    }
}
