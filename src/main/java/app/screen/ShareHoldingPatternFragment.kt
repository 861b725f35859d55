/*
 * Shows a security's shareholding breakdown as a list of financial sections. onViewCreated reads a
 * SecurityInfo2 from the arguments. When the network is up and a securityID exists, it asks
 * MarketDataViewModel for holdings and observes the result through FinancialRatioResultHandler2.
 * bindHoldingData turns one PatternEntry, picked from holdingItems by selectedPosition, into four
 * FinancialSection rows for FundaRatioAdapter. binding is assigned in onCreateView, and
 * holdingItems must contain the chosen index before bindHoldingData runs.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.adapters.FundaRatioAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.SecurityInfo2
import app.corporate.ShareholdingPattern
import app.util.ViewUtils
import models.FinancialSection
import models.GrowthChildItem
import app.screener.ui.ShareHoldingPatternBinding
import app.util.AppUtils

class ShareHoldingPatternFragment : Fragment() {

    private val tag = ShareHoldingPatternFragment::class.java.simpleName
    lateinit var binding: ShareHoldingPatternBinding

    private var stockDetails: SecurityInfo2? = null
    /**
     * Starts empty; bindHoldingData indexes it directly, so calling that method before entries are
     * assigned throws IndexOutOfBoundsException.
     */
    var holdingItems: List<ShareholdingPattern.PatternEntry> = mutableListOf()
    @JvmField var selectedPosition = "0"
    /**
     * Created on first access and scoped to this fragment rather than its activity, so it lives as
     * long as this fragment instance.
     */
    private val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        binding = ShareHoldingPatternBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arg = arguments
        val key = arg?.getString("key")

        // Android 13 and later use the typed getSerializable overload; older versions use the
        // deprecated untyped call and a nullable cast. A missing bundle or key yields null.
        stockDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arg?.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            @Suppress("DEPRECATION")
            arg?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }
        // Without a network only a toast is shown and the dialog dismissed; no request is made and
        // no error view appears.
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(
                    requireActivity(),
                    getString(R.string.check_connection),
                    Toast.LENGTH_LONG
            ).show()
            AppUtils.dismissDialog()
        } else {
            // A null stockDetails or securityID skips the fetch silently, leaving the list
            // unbound.
            stockDetails?.securityID?.let {

                val result1 = viewModel.fetchHoldings(
                        requireActivity(),
                        it,
                        "en"
                )

                val callbackfetchShareHolding =
                        FinancialRatioResultHandler2(this)
                // Observed with the fragment's view lifecycle as owner, so updates stop arriving
                // once this fragment's view is gone.
                result1.observe(viewLifecycleOwner, Observer(callbackfetchShareHolding))


            }
        }



    }

    fun bindHoldingData() {
        // The selected entry drives everything below; for example, selectedPosition "1" binds
        // holdingItems[1].
        val item = holdingItems[selectedPosition.toInt()]

        if (item != null) {
            // A null or empty dateEnd leaves idTvTime showing whatever text it had before.
            item.dateEnd?.let { date ->
                if (date.isNotEmpty()) {
                    binding.idTvTime.text = "${item.dateEnd}"
                }
            }

            // Section order here is the order shown: promoter, public, depository receipts, then
            // promoter pledge, which has a value but no child rows.
            val financialRatios =
                listOf(
                    FinancialSection(
                        title = getString(R.string.promoter),
                        value = item.tpFtotalpromoter,
                        ratios =
                            arrayListOf(
                                GrowthChildItem(
                                    getString(R.string.promoter_indian),
                                    item.tpINDSubtotal
                                ),
                                GrowthChildItem(getString(R.string.foreign_promoter), item.tpFSubtotal)
                            ),
                        isChecked = false
                    ),
                    FinancialSection(
                        title = getString(R.string.publics),
                        value = item.tpTotalpublic,
                        ratios =
                            arrayListOf(
                                GrowthChildItem(getString(R.string.fii_fpi), item.fiiFpi),
                                GrowthChildItem(getString(R.string.dii), item.dii),
                                GrowthChildItem(
                                    getString(R.string.non_institution),
                                    item.tpNINSubtotal
                                )
                            ),
                        isChecked = false
                    ),
                    FinancialSection(
                        title = getString(R.string.depository_receipts),
                        value = item.tpCustodianDRs,
                        ratios =
                            arrayListOf(
                                GrowthChildItem(getString(R.string.adr), item.tpADR),
                                GrowthChildItem(getString(R.string.gdr), item.tpGDR)
                            ),
                        isChecked = false
                    ),
                    FinancialSection(
                        title = getString(R.string.promoter_holding_pledge),
                        value = item.pshFtotalpromoter,
                        ratios = arrayListOf(),
                        isChecked = false
                    )
                )

            // A mutable copy is handed to the adapter; each call creates a fresh layout manager
            // and adapter rather than updating the old ones.
            val generatedData = financialRatios.toMutableList()
            binding.idRvFundaRatio.layoutManager = LinearLayoutManager(requireActivity())

            AppUtils.logMessage("generatedData : ${Gson().toJson(generatedData)}")
            val fundaRatioAdapter = FundaRatioAdapter(generatedData)
            binding.idRvFundaRatio.adapter = fundaRatioAdapter
            binding.idRvFundaRatio.visibility = View.VISIBLE

            // Once the list is shown, the no-data placeholder is hidden so it does not overlap the
            // list.
            ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
        } else {
            ViewUtils.hide(binding.idRvFundaRatio)
            binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
        }
    }
}
