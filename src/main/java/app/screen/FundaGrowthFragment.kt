/*
 * Hosts a growth-pattern screen for one security, read from the fragment arguments as a serialized
 * SecurityInfo2 under "stocksDetailsData". Once the view exists, it checks connectivity and then
 * launches GrowthPatternStatementTypeInfoRequest in the MarketDataViewModel's coroutine context.
 * That request gets a LiveData, which RatioResponseHandler observes. RatioSelectedListener reads
 * and writes the public fields binding, stockDetails, selectedRatio and viewModelLazy, so binding
 * must already be set in onCreateView before either of them runs.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.api.jobs.GrowthPatternStatementTypeInfoRequest
import app.api.jobs.MarketDataViewModel
import app.corporate.GrowthDataSet
import app.corporate.SecurityInfo2
import app.corporate.StatementInfo
import app.screener.ui.FinancialRatioBinding
import app.util.AppUtils
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import kotlinx.coroutines.launch

class FundaGrowthFragment : Fragment() {
    lateinit var binding: FinancialRatioBinding
    /**
     * Kept as a Lazy rather than a delegate so RatioSelectedListener can reach the same view model
     * through .value. The model is created on first access.
     */
    val viewModelLazy = lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }
    var stockDetails: SecurityInfo2? = null
    var items: List<GrowthDataSet> = ArrayList()
    var selectedRatio: String = ""
    val ratioCategory: String? = ""
    private val tag: String = FundaGrowthFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_funda_growth_pattern, container, false)

        binding = FinancialRatioBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        bundle?.getString("key")
        // API 33 and later use the typed getSerializable, and older versions cast the untyped
        // result. If the argument is missing, stockDetails becomes null and no request is made.
        stockDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            bundle?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }


        // When offline, a toast is shown, the shared progress dialog is dismissed and the method
        // returns before any request, so the screen stays empty.
        if (!ViewUtils.isInternetAvailable(requireActivity())) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            AppUtils.dismissDialog()
            return
        }

        // A request is made only when both stockDetails and its securityID are non-null. Otherwise
        // nothing is loaded and no observer is attached.
        stockDetails?.let {
            it.securityID?.let { securityId ->
                val liveData = MutableLiveData<ApiResult<List<StatementInfo>>>()
                viewModelLazy.value.launch(
                    viewModelLazy.value.coroutineContext,
                    block = { GrowthPatternStatementTypeInfoRequest(
                        liveData,
                        requireActivity(),
                        securityId,
                        "en"
                    ) }
                )
                // Observed with the fragment's view as lifecycle owner, so the observer is removed
                // when this fragment's view is destroyed.
                liveData.observe(
                    viewLifecycleOwner,
                    RatioResponseHandler(this)
                )
            }
        }
    }


}
