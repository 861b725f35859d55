package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoader
import app.corporate.NewsItem
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.NewsItemBinding2
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R

/**
 * Adapter over a mixed list: NewsItem rows, NativeAdLoader ad slots and any other object, which is
 * drawn as a progress row. The list passed in becomes the backing list itself, so rows added here
 * also appear in the caller's list.
 */
class NewsAdapter2(context: FragmentActivity, d: MutableList<Any>, val listener: OnNewsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context

    private var items: MutableList<Any> = d
    /** The same list as items, so removeLoadingItem takes the pending row off the shown list. */
    private var pendingItems: MutableList<Any>? = d
    /**
     * Counts rows added since the last ad slot. It lives across addItems calls, so the ad rhythm
     * carries over from one page to the next.
     */
    private var adCounter=0
    init {
    }
    interface OnNewsListener {
        fun onNewsClick(data: NewsItem?)
    }
    /**
     * Appends one page of news. When the "nativAd" preference equals "1", an ad slot is inserted
     * before a news item once sizeLimit rows have gone by. With sizeLimit 5, rows 0 to 4 are news,
     * row 5 is an ad and the sixth item of the page follows it.
     */
    fun addItems(it: List<NewsItem>) {
        val  shownAd = Prefs.getPrefs(context).getString("nativAd")
        val isAdEnabled =  (shownAd.equals("1"))
        if(isAdEnabled) {

            // Insert a native ad placeholder after every sizeLimit items
            for (item in it) {
                var newItem: Any = item
                if(shownAd.equals("1")) {
                    // The counter is also incremented after an ad slot, so the slot itself counts
                    // toward the next run.
                    if (adCounter >= AppUtils.sizeLimit) {
                        adCounter = 0
                        items.add(NativeAdLoader())
                    }
                }
                items.add(newItem)
                adCounter++
            }

            // Walks the whole list and not just the new page, so every earlier ad slot that has no
            // ad yet gets a fresh load request on each page added.
            for (item in items) {
                if (item is NativeAdLoader) {
                    if(item.adLoader!=null){
                        // ad is loaded already
                        AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                    }else {
                        val nativeId = context.getString(R.string.nativeId)
                        AppUtils.logMessage("native ad id $nativeId")
                        item.loadNativeAd(context, context.getString(R.string.nativeId))
                    }
                }
            }

        } else {
            items.addAll(it)
        }
        // Full refresh because rows may have been added at any place and ad slots shift positions.
        notifyDataSetChanged()
    }
    /** Takes the last row off the list (pendingItems is items), if the list has one. */
    public fun removeLoadingItem() {

        val pending = pendingItems!!
        val size = pending.size
        if (size > 0) {
            val index = size - 1
            val item: Any? = pending[index]
            if (item != null) {

                pending.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }
    override fun getItemCount(): Int {
        return items.size
    }

    /** Appends the row shown while the next page loads; removeLoadingItem takes it off again. */
    fun addPendingItem(item: Any) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    class OngoingViewHolder(val binding: NewsItemBinding2) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Types: 1 for news, 2 for ad slot, 0 for anything else, which is drawn as a progress row.
     * onCreateViewHolder and onBindViewHolder rely on these numbers.
     */
    override fun getItemViewType(position: Int): Int {
        // An empty NewsItem (no ID) is the pending row NewsListCallback appends: a progress row.
        return if ((items[position] as? NewsItem)?.id != null) {
            1
        } else if (items[position] is NativeAdLoader) {
            2
        } else {
            0
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // Inflate a progress bar
                val binding =
                    ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadingViewHolder(binding)
            }
            1 -> {
                // Inflate the regular item view
                val binding =
                    NewsItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                return OngoingViewHolder(binding)
            }
            2 -> {
                // Inflate the native ad view
                val binding =
                    NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NativeAdViewHolder(binding)
            }
            else -> {
                // Default case, inflate the regular item layout
                val binding =
                    NewsItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                return OngoingViewHolder(binding)
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // Bind progress bar data to your views
                val loadingHolder = holder as LoadingViewHolder
                // Bind progress bar views
                val binding = loadingHolder.binding

                binding.progressBar.visibility = View.VISIBLE
            }
            1 -> {
                // Bind regular item data to your views
                val item = items[position] as NewsItem
                val holder1 = holder as OngoingViewHolder
                val binding = holder1.binding
                val date = item.date

                // A null date hides the date view. The text is parsed as yy-MM-dd'T'HH:mm:ss, reformatted
                // to dd MMM yyyy, and that string is then used for the relative-time text.
                if (date != null) {
                var trimmedDate: String? = date.trim().toString()
                trimmedDate = AppUtils.convertDateFormat(trimmedDate,"yy-MM-dd'T'HH:mm:ss","dd MMM yyyy")
                val dateS = AppUtils.getTimeAgo(trimmedDate, "dd MMM yyyy")
                binding.dateView.text = "$dateS"
                binding.dateView.visibility = View.VISIBLE
                } else {
                    binding.dateView.visibility = View.GONE
                }

                val securities = item.newsItemSecurities
                // Only the first security's name is shown. If there are none, the view is cleared.
                binding.securityNameView.text = ""
                if (securities != null && securities.size > 0) {
                    val priceData = securities[0]
                    val securityName = priceData?.securityName
                    binding.securityNameView.text = securityName
                }
                val newsData = item.description
                // Null or empty descriptions leave the view empty.
                binding.newsView.text = ""
                if (newsData != null) {
                    if (newsData.isNotEmpty()) {
                        binding.newsView.text = newsData
                    }
                }

                // Set the click listener for cardView holder
                binding.cardView.setOnClickListener(
                    ItemClickListener2(
                        this,
                        item
                    ))
            }
            2 -> { val nativeAdViewHolder= holder as NativeAdViewHolder
                val item = items[position]

                val ad =item as NativeAdLoader
                val nativeAd = ad.adLoader
                val bindingA = nativeAdViewHolder.binding
                // The ad view is hidden until the ad has loaded. A later bind will show it, once
                // something rebinds this row.
                if(nativeAd==null){
                    // ad is not loaded yet: request it and hide the ad view
                    val nativeId = context.getString(R.string.nativeId)
                    item.loadNativeAd(context, nativeId )
                    bindingA.adView.visibility = View.GONE

                }else {
                    val mNativeAd = nativeAd
                    bindingA.adView .setVisibility(View.VISIBLE);
                    // The asset views are registered with the ad view before binding, so
                    // NativeAdBinder can fill them and clicks on them are handled by the ad.
                    bindingA.adView.callToActionView = bindingA.callToAction
                    bindingA.adView.iconView = bindingA.icon
                    bindingA.adView.headlineView = bindingA.primaryText
                    bindingA.adView.starRatingView = bindingA.ratingBar
                    bindingA.adView.advertiserView = bindingA.secondaryText
                    NativeAdBinder.bindNativeAd(mNativeAd, bindingA.adView,context)
                }
            }

            else -> {
            }
        }
    }
    class LoadingViewHolder(binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding  =binding
    }

    class NativeAdViewHolder(binding: NativeSmallAdBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding  =binding
    }
    /**
     * Runs after the property initializers and the first init block, in the order they are
     * written.
     */
    init {
        this.context = context
    }

}
