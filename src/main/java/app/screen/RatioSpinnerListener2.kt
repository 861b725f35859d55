/*
 * Handles a ratio choice on a BalanceSheetFragment spinner: the chosen StatementInfo id goes into
 * fragment.searchText. If the device is online and a security is loaded, a balance-sheet statement
 * request starts, and its LiveData is observed through ObserverWrapper and ResultStateHandler.
 */
package app.screen

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LiveData
import app.corporate.StatementInfo
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils

/** Stores the chosen ratio type and reloads the data for the current security. */

class RatioSpinnerListener2(
    private val fragment: BalanceSheetFragment,
    private val ratios: List<StatementInfo>
) : AdapterView.OnItemSelectedListener {

    /**
     * Holds the LiveData from the previous selection so that its observers can be removed; it
     * stays null until the first request.
     */
    private var lastLiveData: LiveData<*>? = null

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // searchText is updated before the connectivity check, so it changes even when the request
        // is skipped while offline.
        fragment.searchText = ratios[position].id.toString()

        if (!ViewUtils.isConnected(fragment.requireActivity())) {
            android.widget.Toast.makeText(
                fragment.requireActivity(),
                fragment.getString(R.string.check_connection),
                android.widget.Toast.LENGTH_LONG
            ).show()
            AppUtils.dismissDialog()
            return
        }

        // Without stockDetails or a securityID, the method returns quietly: no toast and no
        // request.
        val sid = fragment.stockDetails?.securityID ?: return
        val msg =
            "securityID :  " + sid +
                    "  selectRatio :  " + fragment.searchText +
                    " ratioCat : " + fragment.placeholder

        AppUtils.logMessage(msg)

        val liveData = fragment.viewModel.getBalanceSheetStatementSetApi(
            fragment.requireActivity(),
            sid,
            fragment.searchText,
            "en"
        )
        // Each selection replaces the previous observer, scoped to the fragment's view lifecycle.
        lastLiveData?.removeObservers(fragment.viewLifecycleOwner)
        lastLiveData = liveData
        // Observers are bound to viewLifecycleOwner, so they are also removed automatically when
        // the fragment's view is destroyed.
        liveData.observe(fragment.viewLifecycleOwner, BalanceSheetFragment.ObserverWrapper(ResultStateHandler(fragment)))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { /* no-op */ }
}
