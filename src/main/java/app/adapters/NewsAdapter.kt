/*
 * Backs a RecyclerView that mixes corporate-action rows, native ad rows and progress rows, all
 * drawn from one list. getItemViewType maps each element's class to a type number,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it, starting an ad
 * load when a loader has no ad yet. addNewsItems appends a page of news, inserting a
 * NativeAdLoader every AppUtils.sizeLimit items when the "nativAd" preference is "1", then redraws
 * everything. The spacing counter carries over between calls, so ad spacing continues from one
 * page to the next.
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
import ads.NativeAdLoader
import app.corporate.CorporateAction
import app.util.hide
import app.screener.ui.CorporateActionBinding
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R

/**
 * Adapter for corporate action news items, with native ad items placed between them.
 */
class NewsAdapter(
    activity: FragmentActivity,
    var items: ArrayList<Any>,
    onNewsListener: OnNewsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = activity
    /**
     * This is the very list passed in as items, so its existing elements appear as rows, and rows
     * added later also land in the caller's list.
     */
    private val displayList: MutableList<Any> = items as MutableList<Any>
    val onNewsListener: OnNewsListener = onNewsListener
    /**
     * Counts news items appended since the last ad loader; it is reset only when a loader is
     * inserted.
     */
    private var itemsSinceAd = 0

    init {
        // The property initialisers have already run, so displayList still refers to the original
        // list. items now points to a new empty ArrayList and no longer shares elements with
        // displayList.
        items = ArrayList()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Any element that is neither a CorporateAction nor a NativeAdLoader gets type 0 and
            // is shown as a progress row.
            displayList[position] is CorporateAction -> 1
            displayList[position] is NativeAdLoader -> 2
            else -> 0
        }
    }

    override fun getItemCount(): Int = displayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdViewHolder(binding)
            }
            1 -> {
                val binding = CorporateActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NewsViewHolder(binding)
            }
            2 -> {
                val binding = NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NativeAdViewHolder(binding)
            }
            else -> {
                val binding = CorporateActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NewsViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val adViewHolder = holder as AdViewHolder
                adViewHolder.binding.progressBar.visibility = View.VISIBLE
            }
            1 -> {
                val corporateAction = displayList[position] as CorporateAction
                val newsViewHolder = holder as NewsViewHolder
                val binding = newsViewHolder.binding

                // Without a purpose the title view is hidden; with one it is shown again.
                if (corporateAction.purpose != null && corporateAction.purpose!!.isNotEmpty()) {
                    binding.securityNameText.text = corporateAction.purpose
                    binding.securityNameText.visibility = View.VISIBLE
                } else {
                    binding.securityNameText.hide()
                }

                // A missing record date clears the text the recycled view showed for an
                // earlier item.
                if (corporateAction.recordDate != null && corporateAction.recordDate!!.isNotEmpty()) {
                    val fdate = AppUtils.instance.convertDateFormat(corporateAction.recordDate!!.trim(), "yy-MM-dd'T'HH:mm:ss", "dd MMM yyyy")
                    // The label is drawn in colorText and the value in BrandBlack. Each colour
                    // goes into a font tag as the integer ContextCompat returns, and
                    // FROM_HTML_MODE_LEGACY turns the markup into styled text.
                    binding.recordDateText.text = Html.fromHtml(("<font color=" + ContextCompat.getColor(context, R.color.colorText) + ">Record Date : </font>" + "<font color=" + ContextCompat.getColor(context, R.color.BrandBlack) + ">" + fdate + "</font>"), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.recordDateText.text = ""
                }

                if (corporateAction.exDate != null && corporateAction.exDate!!.isNotEmpty()) {
                    val fdate = AppUtils.instance.convertDateFormat(corporateAction.exDate!!.trim(), "yy-MM-dd'T'HH:mm:ss", "dd MMM yyyy")
                    binding.exDateText.text = Html.fromHtml(("<font color=" + ContextCompat.getColor(context, R.color.colorText) + ">Ex Date : </font>" + "<font color=" + ContextCompat.getColor(context, R.color.BrandBlack) + ">" + fdate + "</font>"), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.exDateText.text = ""
                }

                // A new listener holding this adapter and the current item is set on each bind, so
                // a recycled card acts on the item it now shows.
                binding.cardView.setOnClickListener(BulkDealClickListener(this, corporateAction))
            }
            2 -> {
                val nadLoader = displayList[position] as NativeAdLoader
                val adViewHolder = holder as NativeAdViewHolder
                val ad_bot_layout = adViewHolder.binding

                // Until the loader holds an ad, the row stays hidden and a load is started. The ad
                // appears only on a later bind, once adLoader is non-null.
                if(nadLoader.adLoader==null) {
                    val id = context.getString(R.string.nativeId)
                    nadLoader.loadNativeAd(context, id)
                    ad_bot_layout.adView.visibility=View.GONE
                }else{
                    ad_bot_layout.adView.visibility=View.VISIBLE
                    // The asset views must be assigned before binding, because NativeAdBinder
                    // reads them from the ad view and casts the headline and call-to-action views
                    // without a null check. Body, media, price and store are not assigned here, so
                    // the binder skips them unless the ad view already has them.
                    ad_bot_layout.adView.callToActionView = ad_bot_layout.callToAction
                    ad_bot_layout.adView.iconView = ad_bot_layout.icon
                    ad_bot_layout.adView.headlineView = ad_bot_layout.primaryText
                    ad_bot_layout.adView.starRatingView = ad_bot_layout.ratingBar
                    ad_bot_layout.adView.advertiserView = ad_bot_layout.secondaryText

                    ad_bot_layout.let {
                        nadLoader.adLoader?.let { ad ->
                            NativeAdBinder.bindNativeAd(
                                ad,
                                ad_bot_layout.adView,
                                context
                            )
                        }
                    }

                }
            }
        }
    }

    fun addNewsItems(list: List<CorporateAction>) {
       // This string preference gates both loader insertion and the load loop below. With any
       // value other than "1", only news items are added, though the counter still advances.
       val isIntersitialAdsEnabled = Prefs.getPreferences(context).getString("nativAd")

        list.forEach { item ->
            var itemToAdd: Any = item

            AppUtils.instance.logMessage("isInterstitialAds : $isIntersitialAdsEnabled")

            if(isIntersitialAdsEnabled == "1") {
                // When the counter reaches the limit, a loader is added just before that news
                // item. The counter then restarts at 1, counting that item.
                if (itemsSinceAd >= AppUtils.sizeLimit) {
                    itemsSinceAd = 0
                    displayList.add(NativeAdLoader())
                }
            }

            // Add it to the list
            displayList.add(itemToAdd)

            // Increment the counter
            itemsSinceAd++
        }

        if (isIntersitialAdsEnabled == "1") {
            // Every loader in the whole list is checked, not only those added in this call.
            // Loaders that already hold an ad only log; the rest are asked to load.
            displayList.forEach { item ->
                if (item is NativeAdLoader) {
                    if (item.adLoader != null) {
                        AppUtils.instance.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                    } else {
                        AppUtils.instance.logMessage("native ad id ${context.getString(R.string.nativeId)}")
                        val id = context.getString(R.string.nativeId)
                        item.loadNativeAd(context, id)
                    }
                }
            }
        }
        // Rebinds every row; no per-position insert notifications are sent.
        notifyDataSetChanged()
    }

    // --- ViewHolders ---

    class NewsViewHolder(val binding: CorporateActionBinding) : RecyclerView.ViewHolder(binding.root)
    class AdViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)
    class NativeAdViewHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnNewsListener {
        fun onNewsClick(corporateAction: CorporateAction)
    }
}
