package app.screen

import android.view.View
import androidx.lifecycle.Observer
import app.corporate.MutualFundHolding
import app.result.ApiResult
import app.result.ApiResult.Status
import app.util.AppUtils
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R

/**
 * Observer of one page of the MF holdings of MfHoldingFragment. The first page starts a new list,
 * a later one is added to it; a page of fewer than 10 schemes is the last. On the first page an
 * empty answer or an error shows the no-data view, or on a timeout the server-error view.
 */
class RefreshCallback(private val fragment: MfHoldingFragment, private val isForLoadMore: Boolean) :
    Observer<ApiResult<List<MutualFundHolding>>> {
    override fun onChanged(result: ApiResult<List<MutualFundHolding>>) {
        val binding = fragment.binding
        when (result.status) {
            Status.LOADING -> if (!isForLoadMore) {
                AppUtils.showProgressDialog(fragment.requireActivity(), fragment.getString(R.string.please_wait))
            }
            Status.SUCCESS -> {
                AppUtils.dismissDialog()
                ViewUtils.hide(binding.serverErrorView.idllServerError)
                val holdings = result.data.orEmpty()
                fragment.hasLoadedHoldings = false
                fragment.hasLoadedRatios = holdings.size < 10
                if (!isForLoadMore) {
                    fragment.setupRecyclerView()
                }
                if (holdings.isNotEmpty()) {
                    fragment.adapter?.addItems(holdings)
                    binding.idRvMfHoldings.visibility = View.VISIBLE
                    ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                } else if (!isForLoadMore) {
                    ViewUtils.hide(binding.idRvMfHoldings)
                    binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                }
            }
            else -> {
                AppUtils.dismissDialog()
                if (!isForLoadMore) {
                    ViewUtils.hide(binding.idRvMfHoldings)
                    binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                    if (result.message.contains(fragment.getString(R.string.timeOutException))) {
                        binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                        ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                    }
                }
            }
        }
    }
}
