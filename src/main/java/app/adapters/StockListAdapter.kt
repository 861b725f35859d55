/*
 * Feeds a RecyclerView from one mixed list of financial statements, native ad slots and
 * placeholder rows. getItemViewType tells them apart by class and by whether a statement has a
 * SecurityID. onCreateViewHolder inflates a binding for each type code, and onBindViewHolder casts
 * the holder back by the same code, so the three must agree. Statement rows show names, figures
 * and growth percentages chosen by adType, and a tap passes the statement to OnResultListener.
 * addAdItems grows the list page by page, inserting ad slots at a spacing kept in adCounter and
 * starting ad loads, which onBindViewHolder also starts for slots that are still empty.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.corporate.FinancialStatement as OnReleasedModel
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ProgressItemBinding
import app.screener.ui.ReleasedItemBinding
import app.util.AppUtils
import app.util.Prefs
import ads.NativeAdLoader as NativeAdItem
import com.dalrotra.fundamentalscreener.R

class StockListAdapter(
    val context: Context,
    items: ArrayList<Any>,
    val onResultListener: OnResultListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var allItems : MutableList<Any> = ArrayList()
    /**
     * This is the list the adapter shows and changes. init stores the constructor's list itself
     * rather than a copy, so the caller sees rows that addAdItems adds, and the adapter sees the
     * caller's changes.
     */
    val items : MutableList<Any>
    /**
     * Counts the statement rows added since the last ad slot; the count carries over between
     * addAdItems calls.
     */
    private var adCounter = 0
    /**
     * Picks which growth fields a statement row shows: "1" uses the ARZG fields and "2" the QRZG
     * fields. Any other value leaves all three growth views untouched.
     */
    var adType = "1"

    /**
     * Receives the statement whose card was tapped.
     */
    interface OnResultListener {
        fun onResult(resultRow: OnReleasedModel?)
  }
  /**
   * Holds the progress item shown for placeholder rows of type 0.
   */
  class HeaderViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(
    binding.root
  )

  class ReleasedViewHolder(releasedItemBinding: ReleasedItemBinding) :
    RecyclerView.ViewHolder(releasedItemBinding.root) {
      val ongoingBinding: ReleasedItemBinding

    init {
      ongoingBinding = releasedItemBinding
    }
  }

    class NativeAdViewHolder(nativeSmallAdBinding: NativeSmallAdBinding) :
    RecyclerView.ViewHolder(nativeSmallAdBinding.root) {
              val viewBinding: NativeSmallAdBinding
        init {
          viewBinding = nativeSmallAdBinding
    }
  }

    init {
      this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
         // Type codes come from getItemViewType: 0 gives a progress row, 2 an ad row, and any
         // other code, in practice 1, a statement row.
         if (viewType == 0) {
        return HeaderViewHolder(
          ProgressItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
          )
        )
          } else if (viewType == 2) {
             return NativeAdViewHolder(
                 NativeSmallAdBinding.inflate(
                     LayoutInflater.from(parent.context), parent
                 )
             )
         }
        return ReleasedViewHolder(
            ReleasedItemBinding.inflate(
                LayoutInflater.from(parent.context), parent
            )
        )
    }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val type = getItemViewType(position)
      val isTypeZero = getItemViewType(position) == 0
      // A placeholder only needs its progress bar visible and has no data to bind.
      if (isTypeZero) {
          val viewHolder = holder as HeaderViewHolder
          viewHolder.binding.progressBar.visibility = View.VISIBLE
          return
      }

      var releasedViewHolder: ReleasedViewHolder
    if (type == 1) {
      releasedViewHolder = holder as ReleasedViewHolder
          val financialStatement = items[position] as OnReleasedModel

      releasedViewHolder.ongoingBinding.nameView.setText(financialStatement.securityName.toString())

      val marketCap = financialStatement.marketCap
      // Each text field is cleared before it is filled, so a recycled row does not keep the
      // previous statement's value when this statement has none.
      releasedViewHolder.ongoingBinding.marketCapView.text = ""
          if (marketCap != null && marketCap.isNotEmpty()) {
              val capVal = marketCap.toDouble()
              releasedViewHolder.ongoingBinding.marketCapView.text = AppUtils.formatCrores(capVal)
      }

      val statementName = financialStatement.statementName.toString()
      releasedViewHolder.ongoingBinding.statementView.setText(statementName)

      val date = financialStatement.date.toString()
      releasedViewHolder.ongoingBinding.dateView.setText("Qtr $date")

          var netProfitValue = ""
          var saleValue = ""
          var ebitdaValue = ""

          // A missing or empty source field becomes an empty string, which later skips that growth
          // view entirely.
          if (adType.equals("1")) {//ARZG
              val profitARZG = financialStatement.profitARZG
              netProfitValue = if (profitARZG != null && profitARZG.isNotEmpty()) profitARZG else ""
              val salesARZG = financialStatement.salesARZG
              saleValue = if (salesARZG != null && salesARZG.isNotEmpty()) salesARZG else ""
              val ebitdaARZG = financialStatement.ebitdaARZG
              ebitdaValue = if (ebitdaARZG != null && ebitdaARZG.isNotEmpty()) ebitdaARZG else ""
          } else if (adType.equals("2")) {//QRZG
              val profitQRZG = financialStatement.profitQRZG
              netProfitValue = if (profitQRZG != null && profitQRZG.isNotEmpty()) profitQRZG else ""
              val salesQRZG = financialStatement.salesQRZG
              saleValue = if (salesQRZG != null && salesQRZG.isNotEmpty()) salesQRZG else ""
              val ebitdaQRZG = financialStatement.ebitdaQRZG
              ebitdaValue = if (ebitdaQRZG != null && ebitdaQRZG.isNotEmpty()) ebitdaQRZG else ""
          }

          // The sign of the rounded value picks the colour: green above zero and red below, with
          // the value shown in brackets followed by a % sign. A value that rounds to exactly zero
          // sets no new text, but the view is still made visible.
          if (saleValue.isNotEmpty()) {
              val salesYoY = saleValue.toDouble()
              if (AppUtils.roundUpTwoDecimals(salesYoY) > 0) {
                  releasedViewHolder.ongoingBinding.idTvSaleValue.text =
                      Html.fromHtml(
                          "<font color="
                                  + ContextCompat.getColor(context, R.color.green) + "> ("
                                  + AppUtils.roundUpTwoDecimals(salesYoY)
                                  + "%)</font>", Html.FROM_HTML_MODE_LEGACY
                      )
              } else if (AppUtils.roundUpTwoDecimals(salesYoY) < 0) {
                  releasedViewHolder.ongoingBinding.idTvSaleValue.text =
                      Html.fromHtml(
                          "<font color="
                                  + ContextCompat.getColor(context, R.color.red) + "> ("
                                  + AppUtils.roundUpTwoDecimals(salesYoY)
                                  + "%)</font>", Html.FROM_HTML_MODE_LEGACY
                      )
              }
              releasedViewHolder.ongoingBinding.idTvSaleValue.visibility = View.VISIBLE
          }

          // EBITDA growth follows the same rules as sales growth.
          if (ebitdaValue.isNotEmpty()) {
              val ebitdaYoY = ebitdaValue.toDouble()
              if (AppUtils.roundUpTwoDecimals(ebitdaYoY) > 0) {
                  releasedViewHolder.ongoingBinding.idTvEbidtaValue.text =
                      Html.fromHtml(
                          "<font color="
                                  + ContextCompat.getColor(context, R.color.green) + "> ("
                                  + AppUtils.roundUpTwoDecimals(ebitdaYoY)
                                  + "%)</font>", Html.FROM_HTML_MODE_LEGACY
                      )
              } else if (AppUtils.roundUpTwoDecimals(ebitdaYoY) < 0) {
                  releasedViewHolder.ongoingBinding.idTvEbidtaValue.text =
                      Html.fromHtml(
                          "<font color="
                                  + ContextCompat.getColor(context, R.color.red) + "> ("
                                  + AppUtils.roundUpTwoDecimals(ebitdaYoY)
                                  + "%)</font>", Html.FROM_HTML_MODE_LEGACY
                      )
              }
              releasedViewHolder.ongoingBinding.idTvEbidtaValue.visibility = View.VISIBLE
          }

          // Net profit growth follows the same rules as well.
          if (netProfitValue.isNotEmpty()) {
              val netProfitYoY = netProfitValue.toDouble()
              if (AppUtils.roundUpTwoDecimals(netProfitYoY) > 0) {
                  releasedViewHolder.ongoingBinding.idTvNetProfitValue.text =
                      Html.fromHtml(
                          "<font color="
                                  + ContextCompat.getColor(context, R.color.green) + "> ("
                                  + AppUtils.roundUpTwoDecimals(netProfitYoY)
                                  + "%)</font>", Html.FROM_HTML_MODE_LEGACY
                      )
              } else if (AppUtils.roundUpTwoDecimals(netProfitYoY) < 0) {
                  releasedViewHolder.ongoingBinding.idTvNetProfitValue.text =
                      Html.fromHtml(
                          "<font color="
                                  + ContextCompat.getColor(context, R.color.red) + "> ("
                                  + AppUtils.roundUpTwoDecimals(netProfitYoY)
                                  + "%)</font>", Html.FROM_HTML_MODE_LEGACY
                      )
              }
              releasedViewHolder.ongoingBinding.idTvNetProfitValue.visibility = View.VISIBLE
          }

      // These absolute figures are only shown rounded to two decimals and are cleared when empty,
      // as market cap is.
      val sales = financialStatement.sales
      releasedViewHolder.ongoingBinding.salesView.text = ""
          if (sales != null && sales.isNotEmpty()) {
             val salesValue = sales.toDouble()
              releasedViewHolder.ongoingBinding.salesView.text = "${AppUtils.roundUpTwoDecimals(salesValue)}"
      }

      val ebitda = financialStatement.ebitda
      releasedViewHolder.ongoingBinding.ebitdaView.text = ""
          if (ebitda != null && ebitda.isNotEmpty()) {
              val ebitdaValue = ebitda.toDouble()
              releasedViewHolder.ongoingBinding.ebitdaView.text = "${AppUtils.roundUpTwoDecimals(ebitdaValue)}"
      }

      val profit = financialStatement.profit
      releasedViewHolder.ongoingBinding.netProfitView.text = ""
          if (profit != null && profit.isNotEmpty()) {
              val profitVal = profit.toDouble()
              releasedViewHolder.ongoingBinding.netProfitView.text = "${AppUtils.roundUpTwoDecimals(profitVal)}"
      }
      // The listener captures this statement, so a tap reports the item that was bound to the row.
      releasedViewHolder.ongoingBinding.cardView.setOnClickListener(ItemClickListener3(this, financialStatement))
      return
    }

    // Types 0 and 1 have already returned, so only ad slots continue past this check.
    if (type != 2) {
      return
    }

    val nativeAdViewHolder = holder as NativeAdViewHolder
    val nativeAd = items[position] as NativeAdItem
    val nativeAdData = nativeAd.nativeAd
    // A slot without a loaded ad starts a load with the nativeId unit and stays hidden for this
    // bind. It appears only when a later bind finds nativeAd set.
    if (nativeAdData == null) {
      nativeAd.loadNativeAd(
          context, context.getString(
              R.string.nativeId
          )
      )
      nativeAdViewHolder.viewBinding.nativeAdView.visibility = View.GONE
      return
    }

    nativeAdViewHolder.viewBinding.nativeAdView.visibility = View.VISIBLE
      // The asset views are registered on the native ad view before NativeAdBinder.bindNativeAd
      // fills them.
      nativeAdViewHolder.viewBinding.nativeAdView.callToActionView = nativeAdViewHolder.viewBinding.callToAction
      nativeAdViewHolder.viewBinding.nativeAdView.iconView = nativeAdViewHolder.viewBinding.icon
      nativeAdViewHolder.viewBinding.nativeAdView.headlineView = nativeAdViewHolder.viewBinding.primaryText
      nativeAdViewHolder.viewBinding.nativeAdView.starRatingView = nativeAdViewHolder.viewBinding.ratingBar
      nativeAdViewHolder.viewBinding.nativeAdView.advertiserView = nativeAdViewHolder.viewBinding.secondaryText
          NativeAdBinder.bindNativeAd(nativeAdData, nativeAdViewHolder.viewBinding.nativeAdView, context)
      return
  }

  /**
   * Forwards a card tap to the adapter's onResultListener, passing the statement the listener was
   * created for.
   */
  internal inner class ItemClickListener3(
    private val activity: StockListAdapter,
    private val item: OnReleasedModel
  ) :
    View.OnClickListener {
    override fun onClick(view: View) {
      onResultListener.onResult(item)
    }

  }

    /**
     * Returns the code that onCreateViewHolder and onBindViewHolder switch on: 1 for a statement
     * with a SecurityID, 2 for an ad slot, and 0 for anything else.
     */
    override fun getItemViewType(position: Int): Int {
      // An empty statement (no SecurityID) is the loading placeholder ReleasedFragment appends.
      if ((items[position] as? OnReleasedModel)?.securityID != null) {
          return 1
      } else if (items[position] is NativeAdItem) {
          return 2
      }
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Appends rows for pagination and, when the "nativAd" preference is "1", inserts an ad slot
     * before the row that arrives once adCounter reaches AppUtils.sizeLimit. For example, with a
     * sizeLimit of 5, rows 1-5 are added, then an ad, then the sixth row.
     * The counter carries over between calls, so ad spacing continues across pages.
     */
    fun addAdItems(resultRowList: List<OnReleasedModel>) {
        val context = context
        // The preference is read once per call, so every row of one page follows the same setting.
        val getAdsData = Prefs.accessor.prefs(context).getString("nativAd")
        for (resultRow in resultRowList) {
            var itemToAdd: Any = resultRow
            AppUtils.logMessage("isInterstitialAds : $getAdsData")
            if (getAdsData.equals("1")) {
                // The ad slot goes in before the current row, and the counter resets, so the next
                // ad comes only after another sizeLimit rows.
                if (this.adCounter >= AppUtils.sizeLimit) {
                    this.adCounter = 0
                    this.items.add(NativeAdItem())
                }
            }
            this.items.add(itemToAdd)
            // Only statement rows advance the counter; ad slots do not.
            this.adCounter++
        }
        if (getAdsData.equals("1")) {
            // Scans the whole list, not just this page, so any earlier slot whose ad is still null
            // gets a new load request. Slots that already hold an ad are only logged.
            for (item in this.items) {
                if (item is NativeAdItem) {
                    if (item.nativeAd != null) {
                        AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                    } else {
                        AppUtils.logMessage("native ad id " + context.getString(R.string.nativeId))
                        item.loadNativeAd(context, context.getString(R.string.nativeId))
                    }
                }
            }
        }
        // A full data-set change rebinds every visible row, because rows and ad slots were
        // appended in one batch.
        notifyDataSetChanged()
    }


}
