/*
 * Turns each state of the growth request into screen changes on FundaGrowthFragment's binding.
 * Loading shows a wait dialog; success shows the growth list or the no-data view; failure shows
 * the no-data or server-error view. On success the data is stored in fragment.items before the
 * rows are built from it, so the fragment holds each successful list.
 */
package app.screen

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.GrowthAdapter
import app.corporate.GrowthDataSet
import app.result.ApiResult
import app.result.ApiResult.Status
import app.util.AppUtils
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R
import growth.GrowthParentItem

/**
 * Observer of the growth pattern request of FundaGrowthFragment: lists each measure with its 1, 3,
 * 5 and 10 year growth (GrowthAdapter), or shows the no-data view; a timeout shows the
 * server-error view instead.
 */
class StatSetResultHandler(private val fragment: FundaGrowthFragment) : Observer<ApiResult<List<GrowthDataSet>>> {
    override fun onChanged(result: ApiResult<List<GrowthDataSet>>) {
        val binding = fragment.binding
        when (result.status) {
            // The dialog shown here is dismissed by every other branch.
            Status.LOADING -> AppUtils.showProgressDialog(fragment.requireActivity(), fragment.getString(R.string.please_wait))
            Status.SUCCESS -> {
                AppUtils.dismissDialog()
                ViewUtils.hide(binding.serverErrorView.idllServerError)
                // A null payload is treated as an empty list, so it leads to the no-data view.
                fragment.items = result.data.orEmpty()
                if (fragment.items.isEmpty()) {
                    ViewUtils.hide(binding.idllInfo)
                    binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                    return
                }
                val rows = fragment.items.map {
                    GrowthParentItem(it.description, it.growthData1Y, it.growthData3Y, it.growthData5Y, it.growthData10Y)
                }
                binding.idRvGrowthPattern.layoutManager = LinearLayoutManager(fragment.requireActivity())
                binding.idRvGrowthPattern.adapter = GrowthAdapter(ArrayList(rows))
                binding.idllInfo.visibility = View.VISIBLE
                ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
            }
            else -> {
                AppUtils.dismissDialog()
                ViewUtils.hide(binding.idllInfo)
                binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                // A message containing the timeout string swaps the just-shown no-data view for
                // the server-error view; any other failure keeps no-data.
                if (result.message.contains(fragment.getString(R.string.timeOutException))) {
                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                }
            }
        }
    }
}
