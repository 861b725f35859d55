/*
 * Ad rows are placed among the wrapped adapter's rows by position arithmetic alone: every
 * (sizeLimit + 1)th position is an ad, and the rest map back to the wrapped adapter's positions.
 * Counting, view types, holder creation and binding are all delegated to the wrapped adapter,
 * except at ad positions. Those get an AdHolder whose ad is requested when it is bound. Build the
 * adapter through Builder.create or AdBuilder, optionally set the interval, then call build.
 */
package app.adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdLoadedCallback
import app.screener.ui.NativeSmallAdBinding
import app.util.AppUtils
import com.dalrotra.stockscreener.nativeAd.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/**
 * Wraps a list adapter and puts a native ad row after every sizeLimit rows of it. The wrapped
 * adapter keeps its items; any change it reports redraws the whole wrapper.
 */
class NativeAdAdapter(val adConfig: AdConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    private val adapter = adConfig.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    init {
        // Any change in the wrapped list shifts where the ads fall, so every kind of change is
        // passed on as a full redraw rather than as the reported ranges.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    /** The rows between two ads, and the ad unit and template the ad rows use. */
    class AdConfig(val adUnitId: String, val adapter: RecyclerView.Adapter<*>) {
        var sizeLimit = AppUtils.sizeLimit
        /**
         * adInterval and adSize are delegated to sizeLimit, so writing any of the three changes
         * the interval for all.
         */
        var adInterval by this::sizeLimit
        var adSize by this::sizeLimit
        var templateType = 0
    }

    class AdBuilder(adUnitId: String, adapter: RecyclerView.Adapter<*>) {
        val config = AdConfig(adUnitId, adapter)
        val params get() = config

        fun setAdInterval(interval: Int) = apply { config.sizeLimit = interval }

        fun build() = NativeAdAdapter(config)

        companion object AdBuilderFactory {
            val factory get() = this

            fun create(adUnitId: String, adapter: RecyclerView.Adapter<*>) = AdBuilder(adUnitId, adapter)
        }
    }

    object Builder {
        fun create(adUnitId: String, adapter: RecyclerView.Adapter<*>) = AdBuilder.create(adUnitId, adapter)
    }

    /** An ad row: three templates, shown only once an ad has loaded into the chosen one. */
    class AdHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container) {
        var adLoaded = false
        val firstTemplate = TemplateView(container.context)
        val secondTemplate = TemplateView(container.context)
        val thirdTemplate = TemplateView(container.context)

        init {
            for (template in listOf(firstTemplate, secondTemplate, thirdTemplate)) {
                template.visibility = android.view.View.GONE
                container.addView(template)
            }
        }
    }

    class NativeAdViewHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * With sizeLimit 3, positions 3, 7 and 11 are ads, so each run of three rows is followed by
     * one ad.
     */
    private fun isAd(position: Int) = (position + 1) % (adConfig.sizeLimit + 1) == 0

    /**
     * Subtracts the ads before the position. With sizeLimit 3, position 5 has one ad before it (5
     * / 4 = 1) and maps to row 4.
     */
    private fun rowOf(position: Int) = position - position / (adConfig.sizeLimit + 1)

    /**
     * There is one ad per full group of sizeLimit rows, including after the last group: 6 rows
     * with sizeLimit 3 give 8 positions, and the last one is an ad. A sizeLimit of zero makes this
     * division throw ArithmeticException.
     */
    override fun getItemCount() = adapter.itemCount + adapter.itemCount / adConfig.sizeLimit

    override fun getItemViewType(position: Int) =
        if (isAd(position)) AD_VIEW_TYPE else adapter.getItemViewType(rowOf(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != AD_VIEW_TYPE) return adapter.onCreateViewHolder(parent, viewType)
        val container = LinearLayout(parent.context)
        container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AdHolder(container)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is AdHolder) return adapter.onBindViewHolder(holder, rowOf(position))
        // Once adLoaded is set, rebinding this holder requests nothing; until then, every bind
        // starts a new ad request.
        if (holder.adLoaded) return
        val context = holder.container.context
        AdLoader.Builder(context, adConfig.adUnitId)
            .forNativeAd(AdLoadedCallback(this, holder))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        /**
         * The wrapped adapter's own view types must differ from this value, or its rows would be
         * taken for ad rows.
         */
        const val AD_VIEW_TYPE = Int.MIN_VALUE
    }
}
