/*
 * Handles a ratio picked in an AdapterView on FundaGrowthFragment. It stores the picked statement
 * id in the fragment and hides the info panel. If a connection is available and a security is
 * known, it launches GrowthPatternForSecurityRequest for that security and ratio, and
 * StatSetResultHandler observes the resulting LiveData.
 */
package app.screen

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.api.jobs.GrowthPatternForSecurityRequest
import app.corporate.GrowthDataSet
import app.corporate.StatementInfo
import app.util.AppUtils
import app.result.ApiResult
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import kotlinx.coroutines.launch

class RatioSelectedListener(
        val fragment: FundaGrowthFragment,
        val ratios: List<StatementInfo?>
) : AdapterView.OnItemSelectedListener {


    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        // position indexes ratios directly, so the list must be in the same order as the adapter's
        // items, and the entry at that position must be non-null.
        fragment.selectedRatio = ratios[position]!!.id.toString()
        ViewUtils.gone(fragment.binding.idllInfo)

        // Same offline handling as FundaGrowthFragment: show a toast, dismiss the dialog and skip
        // the request. The info panel stays hidden.
        if (!ViewUtils.isInternetAvailable(fragment.requireActivity())) {
            Toast.makeText(
                    fragment.requireActivity(),
                    fragment.getString(R.string.check_connection),
                    Toast.LENGTH_LONG
            ).show()
            AppUtils.dismissDialog()
            return
        }

        fragment.stockDetails?.let {
            it.securityID?.let { securityId ->
                AppUtils.logMessage("securityID :  $securityId  selectRatio :  ${fragment.selectedRatio} ratioCat : ${fragment.ratioCategory}")

                val liveData = MutableLiveData<ApiResult<List<GrowthDataSet>>>()
                fragment.viewModelLazy.value.launch(
                    fragment.viewModelLazy.value.coroutineContext,
                    block = { GrowthPatternForSecurityRequest(
                        liveData,
                        fragment.requireActivity(),
                        securityId,
                        fragment.selectedRatio, "en"
                    ) }
                )
                // The observer is bound to the activity's lifecycle, not the fragment's view. Each
                // selection creates a new LiveData and observer, and each one stays registered
                // until the activity is destroyed.
                liveData.observe(
                    fragment.requireActivity(),
                    StatSetResultHandler(fragment)
                )
            }
        }
    }
}
