/*
 * Reacts to a spinner pick by storing the chosen RatioType's type as the fragment's duration and
 * hiding every result section. If the device is offline, it shows a toast; otherwise it requests
 * results for that duration. The request uses the fragment's stock security ID, and
 * ResponseHandler2 observes the returned data. Spinner position i indexes resultTypes directly, so
 * the spinner's items must be in the same order as this list.
 */
package app.screen

import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import app.model.RatioType
import app.screen.YearDurationFragment as FundaResultsFragment
import androidx.lifecycle.Observer
import app.util.gone
import app.util.isNetworkConnected
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class RatioTypeSelectionListener(
    private val f: FundaResultsFragment,
    private val resultTypes: ArrayList<RatioType>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        val type = resultTypes.get(i).getType()
        // The duration is stored before the network check, so it changes even when no request
        // follows.
        f.duration = type.toString()
        // All result sections are hidden first so stale data from the previous duration is not
        // shown while the new request runs.
        f.binding.idllResultDataView.gone()
        f.binding.idTvTime.gone()
        f.binding.idCvYearDuration.gone()
        f.binding.idllInfo.gone()
        f.binding.idCvDuration.gone()
        f.binding.idRvFundaRatio.gone()
        if (!isNetworkConnected(f.requireActivity())) {
            Toast.makeText(f.requireActivity(), f.getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        } else {
            val details = f.stocksDetails
            // No request is made when the stock details or their security ID are null, which
            // leaves the sections hidden.
            if (details != null) {
                val securityId = details.getSecurityID()
                if (securityId != null) {
                    // The observer is bound to the activity's lifecycle, not the fragment's view.
                    // A null return from the call means nothing is observed.
                    f.viewModel.getStockFundaResultByDurationApi(
                        f.requireActivity(),
                        securityId,
                        f.duration!!
                    )?.observe(
                        f.requireActivity(),
                        Observer(ResponseHandler2(f))
                    )
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
