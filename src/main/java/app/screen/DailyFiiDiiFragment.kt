/*
 * Shows a two-column grid of MarketSnapshot entries produced by a background job. onCreateView
 * inflates the layout, checks the three required child views one after another and builds the
 * FiiDiiBinding from them. onViewCreated then either warns that there is no connection, or starts
 * the view model's launch with a FiiDiiJob that is handed the MutableLiveData watched by the
 * observer below. Each list the observer receives builds a new adapter for the RecyclerView in the
 * binding, so binding must already be set by onCreateView when data arrives.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.jobs.FiiDiiJob
import app.api.jobs.MarketDataViewModel
import app.corporate.MarketSnapshot
import app.util.AppUtils
import app.util.ViewUtils
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import tasks.FiiDiiBinding
import app.screener.ui.ContainerBinding
import com.dalrotra.fundamentalscreener.R
import kotlinx.coroutines.launch

class DailyFiiDiiFragment : Fragment() {
    /**
     * Assigned only when every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FiiDiiBinding
    /**
     * Lazy, so the provider is first built in onViewCreated, once the fragment is attached; the
     * view model is scoped to this fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MarketDataViewModel::class.java] }
    private val tag = DailyFiiDiiFragment::class.java.simpleName
    var items: List<MarketSnapshot> = mutableListOf()
    val TAG get() = tag
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_daily_fii_dii, container, false)
        // Tracks the lookup being tried, so the exception names the first missing view; if the
        // RecyclerView is absent, missingId is idRvFiiDii when the throw is reached.
        var missingId = R.id.idNoDataExist
        val noDataView = ViewUtils.findChildViewById<View>(view, R.id.idNoDataExist)
        if (noDataView != null) {
            val noData = ContainerBinding.bind(noDataView)
            missingId = R.id.idRvFiiDii
            val recyclerView = ViewUtils.findChildViewById(view, R.id.idRvFiiDii) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.serverErrorView
                val errorView = ViewUtils.findChildViewById<View>(view, R.id.serverErrorView)
                if (errorView != null) {
                    val serverError = LayoutServerErrorBinding.bind(errorView)
                    // Assumes the layout root is a LinearLayout; any other root throws
                    // ClassCastException.
                    binding = FiiDiiBinding(view as LinearLayout, noData, recyclerView, serverError)
                    return binding.root
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // When offline no request is made; the toast is shown and any progress dialog held by
        // AppUtils is closed.
        if (!ViewUtils.isConnected(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        } else {
            // A new LiveData each time the view is created, so every view gets its own request and
            // observer.
            val data = MutableLiveData<List<MarketSnapshot>>()
            viewModel.run {
                launch(
                    getFiiDiiData(), block = FiiDiiJob(
                        data, requireActivity(),"en"
                    )
                )
            }

            // Observed with the view's lifecycle owner, so the observer is removed when this
            // fragment's view is destroyed.
            data.observe(viewLifecycleOwner) { data ->
                val currency = "en"
                // Each emission replaces the previous adapter; the hard-coded currency value is
                // passed to the factory for every list item.
                val adapter: BaseHomeListAdapter<MarketSnapshot?> = BaseHomeListAdapter()
                adapter.setJob(
                    data
                ) { factory, position, parent, view, input -> factory.makeFiiDiiListItemViewHolder(position, parent, view, input, currency)
                }
                // Two items per row.
                binding.rvFiiDii.layoutManager = GridLayoutManager (requireContext(),2)
                binding.rvFiiDii.adapter = adapter


            }
        }

    }

}
