/*
 * Shows data for one security passed in the fragment arguments. onCreateView inflates the layout,
 * confirms each required child view exists and builds ShareHoldingBodBinding from them;
 * onViewCreated then reads the SecurityInfo2 argument and, when the network is up, observes
 * getCompanyDirectorByYear from MarketDataViewModel and passes each response to
 * FinancialRatioResultHandler. Without a network it shows a check-connection toast and dismisses
 * the shared dialog, and makes no request.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.api.jobs.MarketDataViewModel
import app.corporate.Executive
import app.corporate.SecurityInfo2
import app.screener.ui.ContainerBinding
import app.screener.ui.ShareHoldingBodBinding
import app.util.AppUtils
import app.util.ViewUtils
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.dalrotra.fundamentalscreener.R

class ShareHoldingBodFragment : Fragment() {

    lateinit var binding: ShareHoldingBodBinding
    /**
     * Null until onViewCreated reads the stocksDetailsData argument; it stays null when that
     * argument is absent.
     */
    var stockDetails: SecurityInfo2? = null

    var holders: MutableList<Executive> = ArrayList()

    var dateRange = ""
    /**
     * Simple class name, used as the prefix of logged responses.
     */
    private val tag = ShareHoldingBodFragment::class.java.simpleName

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_share_holding_bod, container, false)
        // Each lookup throws NullPointerException with the missing id's resource name, so a layout
        // without one of these views fails as soon as it is inflated.
        val idCvDate = ViewUtils.findChildViewById<CardView>(view, R.id.idCvDate)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.idCvDate)
            )
        val idNoDataExist = ViewUtils.findChildViewById<View>(view, R.id.idNoDataExist)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.idNoDataExist)
            )
        val noDataBinding = ContainerBinding.bind(idNoDataExist)
        val idRvShareHoldingBod = ViewUtils.findChildViewById<RecyclerView>(view, R.id.idRvShareHoldingBod)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.idRvShareHoldingBod)
            )
        val serverErrorView = ViewUtils.findChildViewById<View>(view, R.id.serverErrorView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.serverErrorView)
            )
        val serverErrorBinding = LayoutServerErrorBinding.bind(serverErrorView)
        val spnDate = ViewUtils.findChildViewById<Spinner>(view, R.id.spnDate)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.spnDate)
            )
        // The cast requires the layout root to be a LinearLayout; any other root throws
        // ClassCastException.
        binding = ShareHoldingBodBinding(
            view as LinearLayout,
            idCvDate,
            noDataBinding,
            idRvShareHoldingBod,
            serverErrorBinding,
            spnDate
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = this.arguments
        arguments?.getString("key")
        // API 33 and later use the typed getSerializable overload; earlier versions lack it and
        // use the untyped call with a cast.
        stockDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("stocksDetailsData",
                SecurityInfo2::class.java)
        } else {
            arguments?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG)
                .show()
            // Closes the dialog held by AppUtils, since no request will follow to close it.
            AppUtils.dismissDialog()
        } else {
            // Nothing is requested when the argument is absent or has no security ID. The observer
            // is tied to the fragment's view lifecycle, so it ends with this
            // fragment's view.
            stockDetails?.securityID?.let { securityId ->
                viewModel.getCompanyDirectorByYear(requireActivity(), securityId, "en")
                    .observe(viewLifecycleOwner) { response ->
                        AppUtils.logMessage("$tag : $response")
                        // A new handler wrapping this fragment is built for each response and
                        // invoked directly with it.
                        FinancialRatioResultHandler(this)(response)
                    }
            }
        }
    }

}
