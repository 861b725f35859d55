/*
 * Shows FII or DII flow entries for a daily, monthly or yearly span in a list, and fetches again
 * whenever a tab changes. Two String fields hold the chosen type and span. Each click listener
 * restyles its tab row, updates one field and calls fetchFiiDiiData with both. That method checks
 * connectivity, then observes the view model's result and routes its status to a progress dialog,
 * the list, a no-data view or a server-error view. The binding is set in onCreateView, and it must
 * exist before onViewCreated or any fetch runs. The delegating properties and wrappers at the end
 * read and write the same two fields.
 */
package app.screen

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FiiDiiAdapter3
import app.api.jobs.MarketDataViewModel
import app.corporate.NiftyNavEntry
import app.util.ViewUtils
import app.screener.ui.FiiDiiBinding2
import app.result.StatusMapper
import app.util.AppUtils
import app.util.DrawableDivider
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

class FiiDiiFragment : Fragment() {

    // Binding
    lateinit var binding: FiiDiiBinding2

    /**
     * Replaced by each successful result whose data is not null, and the adapter is built from
     * this list.
     */
    private var items: List<NiftyNavEntry> = ArrayList<NiftyNavEntry>()
    /**
     * Either "fii" or "dii", as set by the type tabs; it starts as "fii", so the first load in
     * onViewCreated fetches FII data.
     */
    private var fiiDiiType = "fii"
    /**
     * Span code "D", "M" or "Y" from the span tabs; it is kept across type switches, so changing
     * between FII and DII keeps the chosen span.
     */
    private var timeSpan = "D"
    private val TAG: String = FiiDiiFragment::class.java.simpleName
    /**
     * Scoped to this fragment through ViewModelProvider and created on first use, which happens in
     * the first fetch.
     */
    val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored in the lateinit field before returning, because every later listener and observer
        // reads binding.
        val binding1 = FiiDiiBinding2.inflate(inflater, container, false)
        binding = binding1
        val root = binding1.root
        return root


    }

    companion object {
        const val defaultValue = 0
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // Loads with the defaults ("fii", "D") before any tab is tapped.
        fetchFiiDiiData(fiiDiiType, timeSpan)

        binding!!.tvFii.setOnClickListener { view ->
            applyTabSelectionStyle(binding!!.tvFii, true)
            applyTabSelectionStyle(binding!!.tvDii, false)
            fiiDiiType = "fii"
            fetchFiiDiiData(fiiDiiType, timeSpan)

        }

        // DII button click listener
        binding!!.tvDii.setOnClickListener { view ->
            applyTabSelectionStyle(binding!!.tvDii, true)
            applyTabSelectionStyle(binding!!.tvFii, false)

            fiiDiiType = "dii"
            fetchFiiDiiData(fiiDiiType, timeSpan)

        }

        // Daily button  listener

        binding!!.tvDaily.setOnClickListener { view ->
            applyTabSelectionStyleAlt(binding!!.tvDaily, true)
            applyTabSelectionStyleAlt(binding!!.tvMonthly, false)
            applyTabSelectionStyleAlt(binding!!.tvYearly, false)

            // Each span listener styles exactly one of the three span tabs as selected and keeps
            // the current type.
            timeSpan = "D"
            fetchFiiDiiData(fiiDiiType, timeSpan)

        }

        // Monthly button  listener
        binding!!.tvMonthly.setOnClickListener { view ->

            applyTabSelectionStyleAlt(binding!!.tvDaily, false)
            applyTabSelectionStyleAlt(binding!!.tvMonthly, true)
            applyTabSelectionStyleAlt(binding!!.tvYearly, false)
            timeSpan = "M"
            fetchFiiDiiData(fiiDiiType, timeSpan)


        }

        // Yearly button  listener
        binding!!.tvYearly.setOnClickListener { view ->
            applyTabSelectionStyleAlt(binding!!.tvDaily, false)
            applyTabSelectionStyleAlt(binding!!.tvMonthly, false)
            applyTabSelectionStyleAlt(binding!!.tvYearly, true)
            timeSpan = "Y"
            fetchFiiDiiData(fiiDiiType, timeSpan)

        }
    }


    fun fetchFiiDiiData(fiiDiiType: String, timeSpan: String) {
        // When offline, a toast is shown and any open progress dialog is dismissed, and no request
        // is made.
        if (!ViewUtils.isConnected(requireActivity())) {
            Toast.makeText(
                requireActivity(), getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            AppUtils.dismissDialog()
        } else {
            // The observer is tied to the fragment's view lifecycle, and the
            // language is always "en".
            viewModel.fetchFiiDii(
                requireActivity(),
                fiiDiiType,
                timeSpan,
				"en"
            ).observe(viewLifecycleOwner) { result ->

                when (StatusMapper.resultTypeOf(result.status)) {

                    // Success hides the server-error view and closes the dialog; a null data list
                    // and an empty list both show the no-data view instead.
                    StatusMapper.Success -> {
                        ViewUtils.hide(binding!!.serverErrorView.idllServerError)
                        AppUtils.dismissDialog()
                        result.data?.let {
                            items = it
                            AppUtils.logMessage("ResultData : " + Gson().toJson(items))
                            if (items.size > 0) {
                                // A new layout manager and adapter are set on every successful
                                // load, so the list is rebuilt rather than updated in place.
                                val mLayoutManager = LinearLayoutManager(requireActivity())
                                binding!!.rvFiiDii.setLayoutManager(mLayoutManager)
                                AppUtils.logMessage("generatedData : " + Gson().toJson(items))
                                val adapter = FiiDiiAdapter3(requireActivity(), items)
                                val divider = DrawableDivider(
                                    ContextCompat.getDrawable(
                                        requireActivity(), R.drawable.divider
                                    )
                                )
                                // Repeated loads reuse the same RecyclerView, so this check keeps
                                // a single divider instead of adding another on each fetch.
                                if (binding!!.rvFiiDii.itemDecorationCount == 0) {
                                    binding!!.rvFiiDii.addItemDecoration(divider)
                                }
                                binding!!.rvFiiDii.setAdapter(adapter)
                                binding!!.rvFiiDii.visibility = View.VISIBLE
                                ViewUtils.hide(binding!!.idNoDataExist.idllNoDataExist)
                                ViewUtils.hide(binding!!.idNoDataExist.idllNoDataExist)
                            } else {
                                binding!!.idNoDataExist.idllNoDataExist.visibility =
                                    View.VISIBLE
                            }
                        } ?: run {
                            binding!!.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                        }


                    }

                    // This dialog is closed by the success and failure branches or the no-connection path.
                    StatusMapper.Loading -> {
                        val msg = getString(R.string.please_wait)
                        AppUtils.showProgressDialog(requireActivity(), msg)
                    }

                    // Both failure kinds show the no-data view; only a message equal to the
                    // timeOutException string (case-sensitive, and false for a null message) swaps
                    // it for the server-error view.
                    StatusMapper.NetworkFail,
                    StatusMapper.ServerError -> {
                        AppUtils.logMessage("getFiiDiiProvisional ERROR: "+result.message)
                        AppUtils.dismissDialog()
                        binding!!.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                        if (result.message.equals(
                                getString(R.string.timeOutException),
                                false
                            )
                        ) {
                            binding!!.serverErrorView.idllServerError.visibility =
                                View.VISIBLE
                            ViewUtils.hide(binding!!.idNoDataExist.idllNoDataExist)
                        }


                    }
                    else -> {}
                }

            }

        }

    }
    fun applyTabSelectionStyle(view: TextView, state: Boolean) {

        if (state) {
            // Selected tabs get a colorApp tint with white text; unselected ones get a grey_f9fa
            // tint with colorApp text.
            view.backgroundTintList = ColorStateList.valueOf(requireActivity().getColor(R.color.colorApp))

            view.setTextColor( ContextCompat.getColor(
                requireActivity(),
                R.color.only_white
            ))

        } else {

            view.backgroundTintList = ColorStateList.valueOf(requireActivity().getColor(R.color.grey_f9fa))
            view.setTextColor(ContextCompat.getColor(
                requireActivity(),
                R.color.colorApp
            ))

        }
    }

    /**
     * Uses the same colors as applyTabSelectionStyle; the fragment uses this one for the daily,
     * monthly and yearly tabs.
     */
    fun applyTabSelectionStyleAlt(view: TextView, state: Boolean) {

        if (state) {
            view.backgroundTintList = ColorStateList.valueOf(requireActivity().getColor(R.color.colorApp))
            view.setTextColor(ContextCompat.getColor(
                requireActivity(),
                R.color.only_white
            ))

        } else {

            view.backgroundTintList = ColorStateList.valueOf(requireActivity().getColor(R.color.grey_f9fa))
            view.setTextColor( ContextCompat.getColor(
                requireActivity(),
                R.color.colorApp
            ))

        }
    }

    // The same state and actions under the names the toggle click listeners use.
    var period by this::timeSpan
    /**
     * period and selectedType both read and write timeSpan, and symbol and selectedRange both read
     * and write fiiDiiType, so setting any of them changes what the next fetch sends.
     */
    var selectedType by this::timeSpan
    var symbol by this::fiiDiiType
    var selectedRange by this::fiiDiiType
    /**
     * A nullable view of fiiDiiType; assigning null throws a NullPointerException from the !! in
     * the setter.
     */
    var dataType: String?
        get() = fiiDiiType
        set(value) { fiiDiiType = value!! }
    var isLastPage = false

    fun styleTab(view: TextView, isSelected: Boolean) = applyTabSelectionStyle(view, isSelected)

    fun setButtonState(view: TextView, state: Boolean) = applyTabSelectionStyleAlt(view, state)

    fun loadData(type: String, span: String) = fetchFiiDiiData(type, span)

    /**
     * Takes its span from the stored timeSpan field; the Boolean argument is not passed to the
     * fetch.
     */
    fun loadData(type: String, isLastPage: Boolean) = fetchFiiDiiData(type, timeSpan)

    fun fetchData(type: String, span: String) = fetchFiiDiiData(type, span)
}
