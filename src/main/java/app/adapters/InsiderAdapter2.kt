/*
 * Shows a paged list that mixes BulkDeal rows, native ad slots and a loading row, all held in the
 * caller's insiderSummaryItem list, which the adapter changes in place. addItems appends a page
 * and, when the "nativAd" preference is "1", inserts NativeAdLoader placeholders. It then starts
 * loading every placeholder whose ad is still missing and refreshes the whole list.
 * getItemViewType picks the row kind from each element's class, and onBindViewHolder fills rows by
 * kind. An ad slot whose ad has not arrived yet requests it again and stays hidden. The context
 * comes from the activity in init and is dereferenced with !! in addItems and while binding.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.corporate.BulkDeal
import app.screener.ui.InsiderItemBinding
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import ads.NativeAdLoader
import com.dalrotra.fundamentalscreener.R
import java.util.Locale

/**
 * insiderSummaryItem is the caller's own list, exposed again through rawItems, so changes from
 * either side are seen by the adapter once it is notified.
 */
class InsiderAdapter2(activity: FragmentActivity, private val insiderSummaryItem: ArrayList<Any>, onInsiderListener: OnInsiderListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any element that is neither a BulkDeal nor a NativeAdLoader maps to VIEW_LOAD, so the
     * loading row can be any other object placed in the list.
     */
    private val VIEW_LOAD = 0
    private val VIEW_INSIDER = 1
    private val VIEW_AD = 2
    private var context: Context? = null
    /**
     * Counts entries added since the last ad placeholder. It is reset only when a placeholder is
     * inserted, so it persists across addItems calls.
     */
    var adCounter = 0

    init {
        this.context = activity
    }

    interface OnInsiderListener

    private var data: MutableList<Any> = ArrayList()

    /** The rows shown, as the insider tab reads them to drop the loading row. */
    val rawItems get() = insiderSummaryItem
    fun addItems(entries: List<BulkDeal>) {
        // The preference is read once per call, and any value other than "1" appends the entries
        // with no placeholders while still advancing adCounter.
        val isInterstitialAds = Prefs.get(context!!).getString("nativAd")
        for (listData in entries) {
            if (isInterstitialAds == "1") {
                AppUtils.logMessage("isInterstitialAds : $isInterstitialAds")
                // When native ads are on, an ad placeholder is inserted before every entry that
                // arrives once adCounter has reached AppUtils.sizeLimit. The
                // counter carries over between calls, so spacing continues across pages.
                if (adCounter >= AppUtils.sizeLimit) {
                    // the ad is placed just before this entry in the list
                    adCounter = 0
                    insiderSummaryItem.add(NativeAdLoader())
                    insiderSummaryItem.add(listData)
                } else {
                    insiderSummaryItem.add(listData)
                }
            } else {
                AppUtils.logMessage("isInterstitialAds : $isInterstitialAds")
                insiderSummaryItem.add(listData)
            }
            // The entry after an ad is counted too, so a reset to 0 becomes 1 before the next entry; with
            // sizeLimit 5 and the counter starting at 0, ads are placed before entries 6, 11, 16 ….
            adCounter++
        }

        // This second pass scans the whole list, not just the new page, so placeholders from
        // earlier pages whose adLoader is still null get another load request on each call.
        if (isInterstitialAds == "1") {
            for (i in insiderSummaryItem.indices) {
                if (insiderSummaryItem[i] is NativeAdLoader) {
                    val nAdLoader = insiderSummaryItem[i] as NativeAdLoader
                    if (nAdLoader.adLoader != null) {
                        AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                    } else {
                        val nativAdId = context!!.getString(R.string.nativeId)
                        AppUtils.logMessage("native ad id $nativAdId")
                        nAdLoader.loadNativeAd(context!!, nativAdId)
                    }
                }
            }
        }
        // Every row is rebound, which also refreshes ad slots whose loads finished since the last
        // call.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return insiderSummaryItem.size
    }

    /**
     * The class checks run in order, and anything unmatched is treated as the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        if (insiderSummaryItem[position] is BulkDeal) {
            return VIEW_INSIDER
        }

        if (insiderSummaryItem[position] is NativeAdLoader) {
            return VIEW_AD
        }

        return VIEW_LOAD
    }


    /**
     * The else branch handles any viewType outside the three constants by building an insider row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // inflate the layout
        return when (viewType) {
            VIEW_LOAD -> {
                val binding = ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                LoadMoreViewHolder(binding)
            }
            VIEW_INSIDER -> {
                val binding = InsiderItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                OngoingViewHolder(binding)
            }
            VIEW_AD -> {
                val binding = NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent)
                NativeAdViewHolder(binding)
            }
            else -> {
                val binding = InsiderItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                OngoingViewHolder(binding)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            // The loading row only forces its progress bar visible on each bind.
            VIEW_LOAD -> run {
                val viewHolder = holder as LoadMoreViewHolder
                val binding = viewHolder.binding
                binding.progressBar.visibility = View.VISIBLE
            }
            VIEW_INSIDER -> {
                val insiderSummaryPos = insiderSummaryItem[position] as BulkDeal
                OngoingViewHolder1(insiderSummaryPos, holder as OngoingViewHolder)
            }
            VIEW_AD -> {
                val dataList: Any = insiderSummaryItem[position]
                val nAdLoader = dataList as NativeAdLoader
                val nativeAd = nAdLoader.adLoader
                val viewHolder = holder as NativeAdViewHolder
                val binding = viewHolder.viewBinding
                // With no loaded ad, a load is requested on every bind of this slot and the ad
                // view is GONE, so the slot takes no space until it is bound again after adLoader
                // is set.
                if (nativeAd == null) {
                    val nativAdId = context!!.getString(R.string.nativeId)
                    nAdLoader.loadNativeAd(context!!, nativAdId)
                    binding.nativeAdView.setVisibility(View.GONE)
                } else {
                    binding.nativeAdView.setVisibility(View.VISIBLE)
                    val adView = binding.nativeAdView
                    // The asset views are registered on adView before it is handed to
                    // NativeAdBinder.bindNativeAd together with the loaded ad and the context.
                    adView.setCallToActionView(binding.callToAction)
                    adView.setIconView(binding.icon)
                    adView.setHeadlineView(binding.primaryText)
                    adView.starRatingView = binding.ratingBar
                    // Set other ad assets.
                    adView.advertiserView = binding.secondaryText

                    NativeAdBinder.bindNativeAd(nativeAd, adView, context!!)
                }

            }
        }
    }

    /**
     * Binds one BulkDeal row. Each field that is null or empty hides its view. A view is made
     * visible again when a recycled holder is reused for a row that has that field.
     */
    private fun OngoingViewHolder1(
        insiderSummaryPos: BulkDeal,
        holder: OngoingViewHolder
    ) {
        val viewHolder = holder as OngoingViewHolder
        val binding = viewHolder.ongoingBinding

        // Each optional field is shown only if it is non-null and non-empty; the explicit VISIBLE
        // undoes a hide left by a previous row on a recycled holder.
        if (insiderSummaryPos.trader != null && insiderSummaryPos.trader!!.isNotEmpty()) {
            binding.idTvSecurityName.visibility = View.VISIBLE
            binding.idTvSecurityName.text = insiderSummaryPos.trader
        } else {
            ViewUtils.hide(binding.idTvSecurityName)
        }

        if (insiderSummaryPos.quantityType != null && insiderSummaryPos.quantityType!!.isNotEmpty()) {
            // Matching is case-insensitive and by substring, and "buy" is tested before "sell". If
            // quantityType has neither word, the view is hidden.
            binding.idTvSoldBoughtValue.visibility = View.VISIBLE
            if (insiderSummaryPos.quantityType!!.lowercase(Locale.getDefault()).contains("buy")) {
                // The quantity is shown as its toString in BrandBlack after a green "Bought "
                // label.
                val boughtQuantity = insiderSummaryPos.quantityBuy.toString()
                var boughtText = "Bought "
                var boughtValue = ""
                if (boughtText.isNotEmpty() && boughtQuantity.isNotEmpty()) {
                    boughtText = "<font color=" + ContextCompat.getColor(context!!, R.color.green) + ">" + boughtText + "</font>"
                    boughtValue = "<font color=" + ContextCompat.getColor(context!!, R.color.BrandBlack) +
                            ">" + boughtQuantity + "</font>"
                    binding.idTvSoldBoughtValue.text = Html.fromHtml(
                        "$boughtText$boughtValue",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
            } else if (insiderSummaryPos.quantityType!!.lowercase(Locale.getDefault()).contains("sell")) {
                // Same layout as the buy case, with a red "Sold " label and quantitySell.
                val soldQuantity = insiderSummaryPos.quantitySell.toString()
                var soldText = "Sold "
                var soldValue = ""
                if (soldText.isNotEmpty() && soldQuantity.isNotEmpty()) {
                    soldText = "<font color=" + ContextCompat.getColor(context!!, R.color.red) + ">" + soldText + "</font>"
                    soldValue = "<font color=" + ContextCompat.getColor(context!!, R.color.BrandBlack) +
                            ">" + soldQuantity + "</font>"
                    binding.idTvSoldBoughtValue.text = Html.fromHtml(
                        "$soldText$soldValue",
                        Html.FROM_HTML_MODE_LEGACY
                    )

                }
            } else {
                ViewUtils.hide(binding.idTvSoldBoughtValue)
            }
        } else {
            ViewUtils.hide(binding.idTvSoldBoughtValue)
        }

        if (insiderSummaryPos.transactionToDate != null && insiderSummaryPos.transactionToDate!!.isNotEmpty()) {
            // The trimmed string is converted from the "yy-MM-dd'T'HH:mm:ss" pattern to "dd MMM
            // yyyy", and the result is prefixed with " on ".
            val dateStr = insiderSummaryPos.transactionToDate!!.trim().toString()
            val pattern = "yy-MM-dd'T'HH:mm:ss"
            val saveDateFormat = "dd MMM yyyy"
            val convertedDate = AppUtils.convertDateFormat(dateStr, pattern, saveDateFormat)
            val onDate = " on "
            binding.idTvOnDate.visibility = View.VISIBLE
            binding.idTvOnDate.text = onDate + convertedDate

        } else {
            ViewUtils.hide(binding.idTvOnDate)
        }

        if (insiderSummaryPos.transactionType != null && insiderSummaryPos.transactionType!!.isNotEmpty()) {
            val transactionTypeFirst = "Transaction Type :  "
            val transactionTypeSecond = insiderSummaryPos.transactionType
            binding.idTvTransactionType.visibility = View.VISIBLE

            // A flag of 0 is the value of Html.FROM_HTML_MODE_LEGACY. The label is drawn in
            // BrandBlack and the transaction type in colorPrimary.
            binding.idTvTransactionType.text = Html.fromHtml("<font color=" + ContextCompat.getColor(context!!, R.color.BrandBlack) +
                    ">" + transactionTypeFirst + "</font><font color=" + ContextCompat.getColor(context!!, R.color.colorPrimary) +
                    ">" + transactionTypeSecond + "</font>", 0)
        } else {
            ViewUtils.hide(binding.idTvTransactionType)
        }

        if (insiderSummaryPos.holdingBuySell != null && insiderSummaryPos.holdingBuySell!!.isNotEmpty()) {
            val holdingPrefix = "Holding :  "
            val holdingSecond = insiderSummaryPos.holdingBuySell
            binding.idTvHolding.visibility = View.VISIBLE
            // The text becomes "Holding :  " in BrandBlack, then holdingBuySell followed by " (" +
            // holdingPercent + " %)" in colorPrimary.
            val holdingValue = " (${insiderSummaryPos.holdingPercent} %)"

            binding.idTvHolding.text = Html.fromHtml("<font color=" + ContextCompat.getColor(context!!, R.color.BrandBlack) +
                    ">" + holdingPrefix + "</font><font color=" + ContextCompat.getColor(context!!, R.color.colorPrimary) +
                    ">" + holdingSecond + holdingValue + "</font>", 0)
        } else {
            ViewUtils.hide(binding.idTvHolding)
        }

        // Unlike the other fields, a missing processDate clears dateView's text rather than
        // hiding it.
        if (insiderSummaryPos.processDate != null && insiderSummaryPos.processDate!!.isNotEmpty()) {
            val dateStr = insiderSummaryPos.processDate!!.trim().toString()
            val pattern = "yy-MM-dd'T'HH:mm:ss"
            // This format adds the full weekday name in front of the date, unlike the " on " date
            // above.
            val saveDateFormat = "EEEE, dd MMM yyyy"
            val processDate = AppUtils.convertDateFormat(dateStr, pattern, saveDateFormat)
            binding.dateView.text = Html.fromHtml("<font color=" + ContextCompat.getColor(context!!, R.color.BrandBlack) +
                    ">" + processDate + "</font>", 0)
        } else {
            binding.dateView.text = ""
        }

    }


    /**
     * Each holder only wraps its binding, and the root view is passed to RecyclerView.ViewHolder.
     */
    internal class LoadMoreViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)

    internal class OngoingViewHolder(val ongoingBinding: InsiderItemBinding) : RecyclerView.ViewHolder(ongoingBinding.root)

    /**
     * The binding's nativeAdView and asset views are read in onBindViewHolder for the VIEW_AD
     * case.
     */
    internal class NativeAdViewHolder(val viewBinding: NativeSmallAdBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
