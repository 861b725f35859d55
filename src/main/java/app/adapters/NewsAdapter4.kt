/*
 * Drives a RecyclerView of news articles mixed with native ad slots and loading rows, all kept in
 * the caller's untyped list. addNews appends each page, spacing NativeAdLoader slots between
 * articles when the "nativAd" preference is "1", starts loading unloaded slots, then refreshes
 * every row. getItemViewType, onCreateViewHolder and onBindViewHolder share the codes 0 for
 * loading, 1 for articles and 2 for ads. A tap on an article's card is passed to the
 * OnNewsListener given to the constructor.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.corporate.NewsArticle2
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.StringUtils as StringUtils2
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.o6
import com.dalrotra.fundamentalscreener.R
import ads.NativeAdLoader

/**
 * feedItems is changed in place, so the caller's list holds the articles and ad slots added here.
 */
class NewsAdapter4(context: FragmentActivity, private val feedItems: ArrayList<Any>, val onNewsListener: OnNewsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = context
    /**
     * Counts articles added since the last ad slot and is reset only when a slot is inserted.
     */
    private var adCounter = 0
    var items: ArrayList<Any> = ArrayList()
    /**
     * Appends a page and ends with notifyDataSetChanged, so all rows are rebound. An empty page
     * still runs the ad loading pass and the refresh.
     */
    fun addNews(news: List<NewsArticle2>) {
        // Read on every call; only the exact string "1" enables ad slots.
        val nativeAd = Prefs.accessor.get(context).getString("nativAd")
        val isNative = nativeAd == "1"
        if (isNative) {

            // Once sizeLimit entries have been added, the next one becomes a native ad slot
            for (runningItem in news) {
                var item: Any = runningItem
                // adCounter is kept across calls, so spacing carries over between pages. With
                // sizeLimit 5, six articles give five articles, then an ad slot, then the sixth.
                if (nativeAd == "1" && adCounter >= AppUtils.sizeLimit) {
                    // The slot is inserted before the article, so the article is still added to
                    // the feed.
                    feedItems.add(NativeAdLoader())
                    adCounter = 0
                }
                // With adCounter left at 4 by the previous page and sizeLimit 5, the first new
                // article is added plainly (counter 5), and the second is preceded by a slot.
                feedItems.add(item)
                adCounter++
            }
            // Scans the whole feed, so slots from earlier pages whose loader is still null get
            // another load request, while slots with a loader are only logged.
            for (item in feedItems) {
                if (item is NativeAdLoader) {
                    if (item.adLoader != null) {
                        AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                    } else {
                        AppUtils.logMessage("native ad id " + context.getString(R.string.nativeId))
                        item.loadNativeAd(context, context.getString(R.string.nativeId))
                    }
                }
            }
        } else {
            // Without ads adCounter is not touched, so turning the preference on later starts from
            // its old count.
            feedItems.addAll(news)
        }
        notifyDataSetChanged()

    }

    /**
     * Any entry that is neither a NewsArticle2 nor a NativeAdLoader is shown as a loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (feedItems[position]) {
            is NewsArticle2 -> 1
            is NativeAdLoader -> 2
            else -> 0


        }
    }

    override fun getItemCount(): Int {
        return feedItems.size
    }

    /**
     * Unknown codes fall back to an article row. The casts in onBindViewHolder depend on each code
     * getting the holder class chosen here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> LoadingViewHolder(ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> NewsViewHolder(o6.a(LayoutInflater.from(parent.context), parent))


            2 -> NativeAdViewHolder(NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> NewsViewHolder(o6.a(LayoutInflater.from(parent.context), parent))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is derived again from the entry, so each cast below assumes the entry still has
        // the type its holder was created for.
        when (getItemViewType(position)) {
            0 -> {
                (holder as LoadingViewHolder).binding.progressBar.visibility = View.VISIBLE
            }
            1 -> {
                val item = feedItems[position] as NewsArticle2
                val itemHolder = holder as NewsViewHolder
                // Each optional field either fills and shows its view or hides it; otherwise a
                // recycled holder would keep the previous article's values.
                if (item.sourceImage != null && item.sourceImage!!.isNotEmpty()) {
                    Glide.with(context)
                            .load(item.sourceImage)
                            .into(itemHolder.binding.c as ImageView)
                    (itemHolder.binding.c as ImageView).visibility = View.VISIBLE
                } else {
                    // A hidden view is shown again when a recycled row is rebound to an item
                    // that has a value.
                    ViewUtils.hide(itemHolder.binding.c as ImageView)
                }
                if (item.source != null && item.source!!.isNotEmpty()) {
                    (itemHolder.binding.g as TextView).text = item.source
                    (itemHolder.binding.g as TextView).visibility = View.VISIBLE
                } else {
                    ViewUtils.hide(itemHolder.binding.g as TextView)
                }
                if (item.title != null && item.title!!.isNotEmpty()) {
                    (itemHolder.binding.f as TextView).text = item.title
                    (itemHolder.binding.f as TextView).visibility = View.VISIBLE
                } else {
                    ViewUtils.hide(itemHolder.binding.f as TextView)
                }
                // The timestamp is first reduced to day, month and year, so getTimeAgo works from
                // a day-level date and the time of day is dropped.
                if (item.pubdate != null && item.pubdate!!.isNotEmpty()) {
                    val toDate = StringUtils2.trim(item.pubdate!!).toString()
                    val changeFormat = AppUtils.convertDateFormat(toDate, "yy-MM-dd'T'HH:mm:ssZ", "dd MMM yyyy")
                    val timeAgo = AppUtils.getTimeAgo(changeFormat, "dd MMM yyyy")
                    (itemHolder.binding.e as TextView).text = timeAgo.toString()
                    (itemHolder.binding.e as TextView).visibility = View.VISIBLE
                }
                (itemHolder.binding.b as CardView).setOnClickListener(WatchlistClickListener(item))
            }
            2 -> {
                val nativeAdLoader = feedItems[position] as NativeAdLoader
                val nativeViewHolder = holder as NativeAdViewHolder
                // An unloaded slot starts loading and stays GONE until a later bind finds its
                // loader set.
                if (nativeAdLoader.adLoader == null) {
                    nativeAdLoader.loadNativeAd(context, context.getString(R.string.nativeId))
                    nativeViewHolder.binding.nativeAdView.visibility = View.GONE
                } else {

                    // The child views are registered on the ad view before it is passed with the
                    // loaded ad to NativeAdBinder.
                    nativeViewHolder.binding.nativeAdView.visibility = View.VISIBLE
                    nativeViewHolder.binding.nativeAdView.callToActionView = nativeViewHolder.binding.callToAction
                    nativeViewHolder.binding.nativeAdView.iconView = nativeViewHolder.binding.icon
                    nativeViewHolder.binding.nativeAdView.headlineView = nativeViewHolder.binding.primaryText
                    nativeViewHolder.binding.nativeAdView.starRatingView = nativeViewHolder.binding.ratingBar
                    nativeViewHolder.binding.nativeAdView.advertiserView = nativeViewHolder.binding.secondaryText
                    NativeAdBinder.bindNativeAd(nativeAdLoader.adLoader!!,nativeViewHolder.binding.nativeAdView, context)


                }
            }
        }
    }

    /**
     * Inner so it can reach the adapter's onNewsListener; it keeps the article it was built for.
     */
    private inner class WatchlistClickListener(private val item: NewsArticle2) : View.OnClickListener {
        override fun onClick(v: View) {
            onNewsListener.onNewsClick(item)
        }
    }


    /**
     * Receives the article whose card was tapped.
     */
    interface OnNewsListener {
        fun onNewsClick(item: NewsArticle2)
    }

    class NewsViewHolder(val binding: o6) : RecyclerView.ViewHolder(binding.a as LinearLayout)
    /**
     * Both holders keep their generated binding, so child views are reached directly when bound.
     */
    class NativeAdViewHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.root)
    class LoadingViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)


}
