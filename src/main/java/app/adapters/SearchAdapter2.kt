/*
 * Lists stock search results in a RecyclerView, mixing StockSummary rows, native ad slots
 * (NativeAdLoader) and progress rows in one items list, where the class of each element picks its
 * view type. addItems appends a page and puts in ad slots when the nativAd preference is "1". It
 * then asks every slot without an ad to load. removeLastItem drops a trailing progress row. A
 * click on a result goes through SearchItemClickListener to the listener given here. adCounter
 * lives in the adapter, so the ad rhythm carries across pages while the same adapter is kept.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoader
import app.corporate.StockSummary
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ProgressItemBinding
import app.screener.ui.SearchItemBinding
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R

class SearchAdapter2(context: Context, items: ArrayList<Any>, listener: OnSearchDataListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context
    val listener: OnSearchDataListener

    private var items: MutableList<Any> = items
    private var pendingItems = items
    private var adCounter=0
    /**
     * Initializers and init blocks run top to bottom: context is set here and listener in the last
     * init block, and pendingItems is replaced by a new empty list rather than the items list.
     */
    init {
        this.context = context
        pendingItems = ArrayList()
    }

    /**
     * Anything that is neither a StockSummary nor a NativeAdLoader counts as a progress row, so
     * any other object a caller appends is drawn as a progress bar and can be taken off by
     * removeLastItem.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is StockSummary) {
            1
        } else if (items[position] is NativeAdLoader) {
            2
        } else {
            0
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                // Inflate a progress bar
                val binding =
                    ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadingViewHolder(binding)
            }
            1 -> {
                val binding =
                    SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                 viewHolder = SearchViewHolder(binding)

                return viewHolder
            }
            2 -> {
                // Inflate the native ad view
                val binding =
                    NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NativeAdViewHolder(binding)
            }
            else -> {
                // Default case, inflate the progress bar
                val binding =
                    ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return LoadingViewHolder(binding)
            }
        }
    }

    interface OnSearchDataListener {
        fun onSearchDataClick(data: StockSummary?)
    }

    class SearchViewHolder(val binding: SearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

  /**
   * Same rhythm as NewsAdapter2: after sizeLimit rows, an ad slot is put in before the next
   * summary, and adCounter carries over between calls.
   */
  fun addItems(list: List<StockSummary>) {
      val  shownAd = Prefs.getPrefs(context).getString("nativAd")
      val isAdEnabled =  (shownAd.equals("1"))
    if(isAdEnabled) {
        // Insert a native ad placeholder after every sizeLimit items
        for (item in list) {
            var newItem: Any = item
            // The count is checked before adding, so a slot only goes in ahead of another summary
            // and a page never ends on one; if sizeLimit were 3, a page of seven gives S S S A S S
            // S A S.
            if (adCounter >= AppUtils.sizeLimit) {
                adCounter = 0
                items.add(NativeAdLoader())
            }
            items.add(newItem)
            adCounter++
        }


        // This pass walks the whole list, not just the new page, so slots from earlier pages that
        // still have no adLoader are asked to load again.
        for (item in items) {
            if (item is NativeAdLoader) {
                if (item.adLoader != null) {
                    // ad is loaded already
                    AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                } else {
                    val nativeId =
                        context.getString(R.string.nativeId)
                    AppUtils.logMessage("native ad id $nativeId")
                    item.loadNativeAd(context, context.getString(R.string.nativeId))
                }
            }
        }
    }
    else {
        items.addAll(list)

    }

      /**
       * One notifyDataSetChanged covers both the new summaries and any inserted ad slots.
       */
      notifyDataSetChanged()
    }



    override fun getItemCount(): Int {
        return items.size
    }

    /** Takes off the trailing progress row, if the list ends with one. */
    fun removeLastItem() {
        // Only a type-0 last row is removed, so a call when the list does not end in a progress
        // row changes nothing.
        if (items.isNotEmpty() && getItemViewType(items.size - 1) == 0) {
            items.removeAt(items.size - 1)
            // After removeAt the size equals the removed index: with 10 rows, row 9 goes and
            // notifyItemRemoved gets 9.
            notifyItemRemoved(items.size)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var viewType = getItemViewType(position)
        when (viewType) {
            0 -> {
                val loadingHolder = holder as LoadingViewHolder
                val binding = loadingHolder.binding
                // Bind progress bar views
                binding.progressBar.visibility = View.VISIBLE

            }
            1 -> {


                val item = items.get(position) as StockSummary
                val holder1 = holder as SearchViewHolder
                val binding = holder1.binding

                // Set the name text
                if (item.name != null) {
                    if (item.name!!.isNotEmpty()) {
                        binding.nameText.text = item.name
                    }
                }

                (binding.searchCard as CardView).setOnClickListener(SearchItemClickListener(this, item))
            }
            2 -> {
                val nativeAdViewHolder= holder as NativeAdViewHolder
                val item = items.get(position)

                val ad =item as NativeAdLoader
                val nativeAd = ad.adLoader
                val bindingA = nativeAdViewHolder.binding
                // With no ad yet, only a load is requested and the ad views are not filled on this
                // bind.
                if(nativeAd==null){
                    // ad is not loaded yet: request it
                    val nativeId = context.getString(R.string.nativeId)
                    item.loadNativeAd(context, nativeId )

                }else {
                    val mNativeAd = nativeAd

                    // The child views are registered on the ad view before it is passed to
                    // NativeAdBinder.bindNativeAd with the loaded ad.
                    bindingA.adView.callToActionView = bindingA.callToAction
                    bindingA.adView.iconView = bindingA.icon
                    bindingA.adView.headlineView = bindingA.primaryText
                    bindingA.adView.starRatingView  = bindingA.ratingBar
                    bindingA.adView.advertiserView = bindingA.secondaryText
                    NativeAdBinder.bindNativeAd(mNativeAd, bindingA.adView, context)

                }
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

    init {

        // listener is a val and is given its value only here, in the last init block.
        this.listener = listener
    }
}
