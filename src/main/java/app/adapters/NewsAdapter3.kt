/*
 * Feeds a RecyclerView with news rows, native ad rows and a progress row from one list of untyped
 * entries. appendNews adds incoming NewsItem2 entries to that list. When ads are switched on in
 * Prefs and a running counter reaches AppUtils.sizeLimit, it puts a NativeAdLoader entry ahead of
 * the item, then starts a load for each ad entry that has no loader yet. getItemViewType picks the
 * row kind from the entry's class, and onBindViewHolder fills the matching binding. The counter
 * lives across calls, so ad spacing carries over between batches.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoader
import app.adapters.NativeAdBinder.bindNativeAd
import app.adapters.NewsPhotosAdapter as PhotoAdapter
import app.corporate.NewsItem2
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.NewsItemBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R

class NewsAdapter3(val context: Context, items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in init to the very same list object as items, so a change made through either one is
     * seen by the other and by getItemCount.
     */
    private val displayedItems: MutableList<Any>
    var items: MutableList<Any>
    var imageBaseUrl: String = ""

    private var adCounter = 0

    // Method to append data

    fun appendNews(newItems: List<NewsItem2>,) {

        // Check if Ad needed to add
        val nativeAdsEnabled: String = Prefs.getInstance(context).getString("nativAd")
        // An ad placeholder may be inserted before an incoming item, so that news item is pushed
        // down, not dropped.
        for (item in newItems) {
            val entry = handleInterstitialAds(item, nativeAdsEnabled)
            displayedItems.add(entry)
            // Identity, not equality, decides here: the news item is added as well only when a new
            // ad entry came back in its place.
            if (entry !== item) displayedItems.add(item)
        }

        // Only the exact string "1" turns ads on. The pass covers the whole list, older ad entries
        // too, and loadInterstitialAd skips any that already hold a loader.
        if (nativeAdsEnabled == "1") {
            // Load all required Native Ads
            displayedItems.forEach { loadInterstitialAd(it) }
        }

        notifyDataSetChanged()
    }

    /**
     * With ads on and the counter at or above AppUtils.sizeLimit, the counter drops to 0 and an ad
     * entry is returned; the counter is then bumped either way. With a limit of 5, items 1 to 5
     * raise it to 5. Item 6 gets an ad ahead of it and leaves the counter at 1, so the next ad
     * comes before item 11, giving one ad per 5 news items.
     */
    private fun handleInterstitialAds(item: Any, nativeAdsEnabled: String): Any {
        AppUtils.logMessage("isInterstitialAds : $nativeAdsEnabled")

        var result = item
        if (nativeAdsEnabled == "1" && adCounter >= AppUtils.sizeLimit) {
            adCounter = 0
            result = NativeAdLoader()
        }

        adCounter++
        return result
    }

    private fun loadInterstitialAd(item: Any) {
        val ctx = context

        if (item is NativeAdLoader) {
            if (item.adLoader == null) {
                AppUtils.logMessage("native ad id " + ctx.getString(R.string.nativeId))
                item.loadNativeAd(ctx, ctx.getString(R.string.nativeId))
            }else{
                AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
            }
        }
    }

    /**
     * On an empty list the index is -1, getOrNull returns null and nothing happens. Because items
     * and displayedItems are one list, this also shortens what getItemCount reports.
     */
    fun removeLastItem() {
        val lastIndex: Int = items.size - 1
        if (items.getOrNull(lastIndex) != null) {
            items.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    /**
     * Gives 1 for a NewsItem2 that has a contentType, 2 for a NativeAdLoader, and 0 for anything
     * else. That includes a NewsItem2 whose contentType is null, which is then drawn as the
     * progress row.
     */
    override fun getItemViewType(position: Int): Int {
        return if ((displayedItems[position] as? NewsItem2)?.contentType != null) {
            1
        } else if (displayedItems[position] is NativeAdLoader) {
            2
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {

                val items = displayedItems


                val newsItem = items[position] as NewsItem2
                val binding = (holder as NewsViewHolder).binding

                binding.titleView.text = newsItem.title

                if (newsItem.createdAt != null && newsItem.createdAt.isNotEmpty()) {
                    binding.dateView.text = AppUtils.getTimeAgo(newsItem.createdAt, "yyyy-M-dd hh:mm:ss")
                }

                // The match is case-sensitive, so a type holding "Text" but not "text" goes to the
                // photo grid.
                if (newsItem.contentType.contains("text", ignoreCase = false)) {
                    binding.contentView.visibility = View.VISIBLE
                    binding.photosView.visibility = View.GONE

                    binding.contentView.text = Html.fromHtml(newsItem.contentData, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.contentView.visibility = View.GONE
                    binding.photosView.visibility = View.VISIBLE

                    //fill data using dataList
                    val layoutManager = GridLayoutManager(context, 3)
                    val adapter = PhotoAdapter(context, newsItem.imageDataList, imageBaseUrl)
                    binding.photosView.layoutManager = layoutManager
                    binding.photosView.adapter = adapter
                }
            }

            2 -> {
                val binding: NativeSmallAdBinding = (holder as AdItemViewHolder).binding
                val adData: Any = displayedItems[position]
                val ctx = context
                val adLoader = (adData as NativeAdLoader).adLoader
                // With no loader yet, a load is requested and the ad view is hidden so the empty
                // card takes no space. A bind that finds adLoader set shows the card instead.
                if (adLoader == null) {
                    adData.loadNativeAd(ctx, ctx.getString(R.string.nativeId))
                    binding.adView.visibility = View.GONE
                } else {
                    binding.adView.visibility = View.VISIBLE
                    val adView = binding.adView
                    adView.callToActionView = binding.callToAction
                    adView.iconView = binding.icon
                    adView.headlineView = binding.primaryText
                    adView.starRatingView = binding.ratingBar
                    adView.advertiserView = binding.secondaryText
                    bindNativeAd(adLoader, adView, ctx)
                }
            }

            0 -> {
                (holder as ButtonViewHolder).binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                return NewsViewHolder(NewsItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.rv_more_news_data, parent, false)))
            }
            2 -> {
                val binding = NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent)

                AdItemViewHolder(binding)
            }

            else -> {
                ButtonViewHolder(ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent))
            }
        }
    }

    internal class NewsViewHolder(val binding: NewsItemBinding) : RecyclerView.ViewHolder(binding.rootView!!)

    internal class ButtonViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)
    internal class AdItemViewHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        this.items = ArrayList()
        displayedItems = this.items
    }
}
