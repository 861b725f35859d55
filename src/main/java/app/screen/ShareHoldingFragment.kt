/*
 * Builds the share-holding screen. onCreateView binds the required child views into a
 * ShareHoldingBinding, throwing with the name of the first one missing. onViewCreated reads the
 * security from the arguments and, when online, launches a ShareHoldingRequest that reports into a
 * fresh MutableLiveData, then observes it with ShareHoldingDateObserver wrapped in
 * ShareHoldingCallbackObserver. When offline it shows a toast, dismisses the dialog and requests
 * nothing.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.api.jobs.MarketDataViewModel
import app.api.jobs.ShareHoldingRequest
import kotlinx.coroutines.launch
import app.corporate.SecurityInfo2
import app.corporate.ShareholdingCategory
import app.result.ApiResult
import app.screener.ui.ContainerBinding
import app.screener.ui.ShareHoldingBinding
import app.util.AppUtils
import app.util.ViewUtils
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.dalrotra.fundamentalscreener.R

class ShareHoldingFragment : Fragment() {
    private val tag = ShareHoldingFragment::class.java.getSimpleName()
    val TAG get() = tag

    lateinit var binding: ShareHoldingBinding
    /**
     * Created on first access and scoped to this fragment, not to the activity.
     */
    val viewModel: MarketDataViewModel by lazy { ViewModelProvider(this).get(MarketDataViewModel::class.java) }
    var stockData: SecurityInfo2? = null
    var items: MutableList<ShareholdingCategory> = ArrayList()
    var label: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_share_holding, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.idCvDate
        // Lookups are nested in order, and missingId is updated before each one, so the exception
        // below names the first view that is absent.
        val cvDate = ViewUtils.findChildViewById(view, R.id.idCvDate) as CardView?
        if (cvDate != null) {
            missingId = R.id.idNoDataExist
            val noDataView = ViewUtils.findChildViewById<View>(view, R.id.idNoDataExist)
            if (noDataView != null) {
                val noDataExist = ContainerBinding.bind(noDataView)
                missingId = R.id.idRvShareHolding
                val rvShareHolding = ViewUtils.findChildViewById(view, R.id.idRvShareHolding) as RecyclerView?
                if (rvShareHolding != null) {
                    missingId = R.id.serverErrorView
                    val serverErrorRoot = ViewUtils.findChildViewById<View>(view, R.id.serverErrorView)
                    if (serverErrorRoot != null) {
                        val serverErrorView = LayoutServerErrorBinding.bind(serverErrorRoot)
                        missingId = R.id.spnDate
                        val spnDate = ViewUtils.findChildViewById(view, R.id.spnDate) as Spinner?
                        if (spnDate != null) {
                            // The layout's root must be a LinearLayout; any other root type makes
                            // this cast throw ClassCastException.
                            val root = view as LinearLayout
                            this.binding = ShareHoldingBinding(root, cvDate, noDataExist, rvShareHolding, serverErrorView, spnDate)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = getArguments()
        args?.getString("key")
        // TIRAMISU and later use the typed getSerializable overload, older releases the untyped
        // one plus a cast; without arguments stockData is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.stockData = (if (args != null) args.getSerializable("stocksDetailsData", SecurityInfo2::class.java) else null) as SecurityInfo2?
        } else {
            this.stockData = (if (args != null) args.getSerializable("stocksDetailsData") else null) as SecurityInfo2?
        }

        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        } else {
            // A null stockData or security id launches and observes nothing.
            stockData?.securityID?.let {
                // A new LiveData is made on each onViewCreated, so a recreated view starts its own
                // request and does not reuse an earlier result.
                val mutableLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
                // The request gets the LiveData to report into, the activity, the security id and
                // the language code "en"; observing after launch loses nothing, since LiveData
                // hands its latest value to an observer once it becomes active.
                viewModel.launch(block = ShareHoldingRequest(mutableLiveData, requireActivity(), it, "en"))
                // Observed with the fragment's view as owner, so results stop arriving
                // once this fragment's view is gone.
                viewLifecycleOwner
                    .let { it1 ->
                        mutableLiveData.observe(
                            it1,
                            ShareHoldingCallbackObserver(
                                ShareHoldingDateObserver(this@ShareHoldingFragment)
                            )
                        )
                    }
            }
        }
    }

}
