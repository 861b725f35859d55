package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FundaRatioAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.ProfitLossResponse2
import app.corporate.SecurityInfo2
import app.extensions.applySpinner
import app.util.hide
import models.FinancialSection
import models.GrowthChildItem
import app.model.RatioType
import app.screener.ui.FragmentFundaResultsBinding
import app.util.AppUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

class YearDurationFragment : Fragment() {

    lateinit var binding: FragmentFundaResultsBinding
    var stocksDetails: SecurityInfo2? = null
    var results: List<ProfitLossResponse2.ProfitLossEntry> = mutableListOf()
    var duration = "3"
    var time = ""
    var selectedIndex = "0"
    private val TAG = YearDurationFragment::class.java.simpleName
    val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }

    private fun populateResults() {
        // selectedIndex is parsed as an Int on every call, so it must stay a numeric string that
        // is within results' range. A non-numeric value throws NumberFormatException, and an index
        // past the end throws before the null check below is reached.
        val resultData = results.get(selectedIndex.toInt())

        // Only a null entry falls through to the no-data view. An empty list throws on the get
        // above and never gets here.
        if (resultData != null) {
            if (resultData.dateType.isNullOrEmpty().not()) {
                binding.idTvResultType.text = resultData.dateType.toString()
            }

            if (resultData.dateTime.isNullOrEmpty().not()) {
                binding.idTvTime.text = resultData.dateTime.toString()
            }

            // ---- Main Values section ----
            val FunctionsList = listOf(
                FinancialSection(getString(R.string.net_sales), resultData.netSales, arrayListOf(
                    GrowthChildItem(getString(R.string.net_sales_growth), resultData.netSalesGrowth))),

                FinancialSection(getString(R.string.expenditure), resultData.expenditure, arrayListOf()),

                FinancialSection(getString(R.string.ebidta), resultData.ebitda, arrayListOf(
                    GrowthChildItem(getString(R.string.ebitda_growth), resultData.ebitdaGrowth),
                    GrowthChildItem(getString(R.string.ebitda_margin), resultData.ebitdaMargin)
                )),

                FinancialSection(getString(R.string.other_income), resultData.otherIncome, arrayListOf()),
                FinancialSection(getString(R.string.depreciation), resultData.depreciation, arrayListOf()),
                FinancialSection(getString(R.string.interest), resultData.interest, arrayListOf()),
                FinancialSection(getString(R.string.exception_items), resultData.exceptionItems, arrayListOf()),
                FinancialSection(getString(R.string.pbt), resultData.pbt, arrayListOf()),
                FinancialSection(getString(R.string.tax), resultData.tax, arrayListOf()),
                FinancialSection(getString(R.string.prov_contingencies), resultData.provContingencies, arrayListOf()),

                FinancialSection(getString(R.string.pat), resultData.pat, arrayListOf(
                    GrowthChildItem(getString(R.string.pat_growth), resultData.patGrowth),
                    GrowthChildItem(getString(R.string.pat_margin), resultData.patMargin))
                ),

                FinancialSection(getString(R.string.extraordinary_items), resultData.ei, arrayListOf()),
                FinancialSection(getString(R.string.prior_period_items), resultData.ppi, arrayListOf()),
                FinancialSection(getString(R.string.net_profit), resultData.netProfit, arrayListOf()),
                FinancialSection(getString(R.string.minority), resultData.minorityInterest, arrayListOf()),
                FinancialSection(getString(R.string.shares_associate), resultData.sharesAssociate, arrayListOf()),
                FinancialSection(getString(R.string.other_related_items), resultData.otherRelatedItems, arrayListOf()),
                FinancialSection(getString(R.string.misc_exp_wo), resultData.miscExpdWoff, arrayListOf()),

                FinancialSection(getString(R.string.conso_profit), resultData.consoNetProfit, arrayListOf(
                    GrowthChildItem(getString(R.string.conso_net_growth), resultData.consoNetProfitGrowth),
                    GrowthChildItem(getString(R.string.conso_net_margin), resultData.consoNetProfitMargin)
                )),

                FinancialSection(getString(R.string.adjusted_eps), resultData.adjEps, arrayListOf(
                    GrowthChildItem(getString(R.string.adjusted_eps_growth), resultData.adjEpsGrowth)
                ))
            )

            // The adapter gets a mutable copy of the fixed section list. The row order shown on
            // screen is the order the sections are declared above.
            val generatedData = FunctionsList.toMutableList()
            val adapter = FundaRatioAdapter(generatedData)
            // A fresh vertical layout manager and adapter are set on every call. Each spinner
            // selection rebuilds the list from scratch rather than updating it.
            val layoutManager =  LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
            binding.idRvFundaRatio.setLayoutManager(layoutManager)
            // The whole section list is serialized to JSON each time results are shown. The cost
            // grows with the number of sections and child items.
            AppUtils.logMessage("generatedData : " + Gson().toJson(generatedData))
            binding.idRvFundaRatio.adapter = adapter
            binding.idRvFundaRatio.visibility = View.VISIBLE
            binding.idNoDataExist.idllNoDataExist.hide()
        } else {
            binding.idRvFundaRatio.hide()
            binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_funda_results, container, false)
        binding = FragmentFundaResultsBinding.bind(v)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        bundle?.getString("key")
        // From API 33 the typed getSerializable overload is used. Older releases only have the
        // untyped call, which needs a cast. The nullable cast leaves stocksDetails null when the
        // key is absent, but a value of another type still throws ClassCastException.
        stocksDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }

        val yearList = mutableListOf<String>()
        val yearsList: MutableList<RatioType> = mutableListOf()

        // Each entry's value is a period in months: 3 for quarterly, 6 for half-yearly and 12 for
        // annual. It is copied into duration when that entry is picked.
        var curRatio = RatioType().apply {
            name = getString(R.string.quarterly)
            value = "3"
        }
        yearsList.add(curRatio)
        // yearList holds the labels shown by the spinner, and yearsList holds the matching
        // RatioType at the same index. Both must be appended in the same order so that a spinner
        // position maps to the right entry.
        yearList.add(curRatio.name!!)

        curRatio = RatioType().apply {
            name = getString(R.string.half_yearly)
            value = "6"
        }
        yearsList.add(curRatio)
        yearList.add(curRatio.name!!)

        curRatio = RatioType().apply {
            name = getString(R.string.annual)
            value = "12"
        }
        yearsList.add(curRatio)
        yearList.add(curRatio.name!!)

        val yearsAdapter = ArrayAdapter(
            requireContext(), R.layout.spn_view, yearList
        )
        yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spnTime.apply {
            adapter = yearsAdapter
        }
        binding.spnTime.applySpinner()

        // A Spinner normally reports its initial selection once it is laid out. That first
        // callback at position 0 also runs populateResults, so results must be filled before this
        // point.
        binding.spnTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedYear = yearsList[position]
                // Both fields are set on RatioType objects built above, so the non-null assertions
                // hold for these three entries only.
                duration = selectedYear.value!!
                time = selectedYear.name!!
                // Changing the period updates duration and time, but populateResults still reads
                // results at selectedIndex. The rows shown depend only on what results holds.
                RatioTypeSelectionListener(this@YearDurationFragment, ArrayList(yearsList)).onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    companion object {
        /** The results of the selected period, as the handler and the Java spinner listener call it. */
        @JvmStatic
        fun populateResults(fragment: YearDurationFragment) = fragment.populateResults()
    }
}
