/*
 * Binds a list of MarketSnapshot entries, one card each. A card shows a formatted date, a nested
 * list built by FiiDiiAdapter2 from the entry's fiiDiiDataList, and up to three closing-price
 * tiles. onBindViewHolder picks which tiles show from the size of closePriceList. It passes each
 * gain and percent figure to formatChange, which rounds the number, colours it green when positive
 * and red otherwise, and sets it as HTML. formatChange sits in the companion object, so it needs
 * no adapter instance.
 */
package app.adapters

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.corporate.MarketSnapshot
import app.util.hide
import app.format.NumberFormatter
import app.screener.ui.FiiDiiBinding
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

/**
 * fiiDiiList is kept by reference and read on every bind, so later changes to it show only once
 * the adapter is notified.
 */
class FiiDiiAdapter(
    activity: FragmentActivity?,
    private val fiiDiiList: List<MarketSnapshot>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FiiDiiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FiiDiiViewHolder(binding)
    }

    /**
     * Fills one card from fiiDiiList[position]: nested list, then date, then price tiles.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FiiDiiViewHolder).baseView.apply {

            val item = fiiDiiList[position]

            // A new FiiDiiAdapter2 and layout manager are set on every bind, so a recycled holder
            // always shows the current item's fiiDiiDataList.
            idRvFiiDii.adapter = FiiDiiAdapter2(root.context, item.fiiDiiDataList)
            idRvFiiDii.layoutManager = LinearLayoutManager(root.context)

            // The date is trimmed and converted from the "yy-MM-dd'T'HH:mm:ss" pattern to an "EEE,
            // dd MMM yyyy" label. A null or empty date hides the date view.
            if (item.date != null && item.date!!.isNotEmpty()) {
                val convertedDate = AppUtils.convertDateFormat(
                    item.date!!.trim(),
                    "yy-MM-dd'T'HH:mm:ss",
                    "EEE, dd MMM yyyy"
                )
                idTvDate.visibility = View.VISIBLE
                idTvDate.text = convertedDate
            } else {
                idTvDate.hide()
            }

            // A null or empty list hides the whole price strip. Otherwise the strip is shown and
            // the list size decides which tiles appear.
            if (item.closePriceList.isNullOrEmpty()) {
                idllShareValue.hide()
            } else {
                idllShareValue.visibility = View.VISIBLE

                // List index 0 fills the One views, index 1 the Three views and index 2 the Two
                // views. With two prices, the Two tile stays INVISIBLE and keeps its space between
                // the filled One and Three tiles.
                when (item.closePriceList.size) {
                    1 -> {
                        idllViewOne.visibility = View.VISIBLE
                        idllViewTwo.visibility = View.INVISIBLE
                        idllViewThree.visibility = View.INVISIBLE

                        item.closePriceList[0].let { closeShareValue ->
                            closeShareValue.value?.let {
                                idTvOneValue.text = it.toDouble().toString()
                            }
                            closeShareValue.valueGain?.let {
                                // Mode 1 writes the absolute change and mode 2 the percentage in
                                // brackets. A null field leaves that view's text untouched.
                                formatChange(idTvOnePercentValue, it.toDouble(), 1)
                            }

                            closeShareValue.valuePercent?.let {
                                formatChange(idTvOnePercent, it.toDouble(), 2)
                            }
                            idTvOneTitle.text = closeShareValue.symbol
                        }
                    }

                    2 -> {
                        idllViewOne.visibility = View.VISIBLE
                        idllViewThree.visibility = View.VISIBLE
                        idllViewTwo.visibility = View.INVISIBLE
                        item.closePriceList[0].let { closeShareValue ->
                            closeShareValue.value?.let {
                                idTvOneValue.text = it.toDouble().toString()
                            }
                            closeShareValue.valueGain?.let {
                                formatChange(idTvOnePercentValue, it.toDouble(), 1)
                            }
                            closeShareValue.valuePercent?.let {
                                formatChange(idTvOnePercent, it.toDouble(), 2)
                            }
                            idTvOneTitle.text = closeShareValue.symbol
                        }
                        item.closePriceList[1].let { closeShareValue ->
                            closeShareValue.value?.let {
                                idTvThreeValue.text = it.toDouble().toString()
                            }
                            closeShareValue.valueGain?.let {
                                formatChange(idTvThreePercentValue, it.toDouble(), 1)
                            }
                            closeShareValue.valuePercent?.let {
                                formatChange(idTvThreePercent, it.toDouble(), 2)
                            }
                            idTvThreeTitle.text = closeShareValue.symbol
                        }
                    }

                    else -> {
                        // All three tiles are made visible before the size check below, so they
                        // show even when no text is filled in.
                        idllViewOne.visibility = View.VISIBLE
                        idllViewTwo.visibility = View.VISIBLE
                        idllViewThree.visibility = View.VISIBLE
                        // Values are only filled in for exactly three entries
                        if (item.closePriceList.size != 3) return
                        item.closePriceList[0].let { closeShareValue ->
                            closeShareValue.value?.let {
                                idTvOneValue.text = it.toDouble().toString()
                            }
                            closeShareValue.valueGain?.let {
                                formatChange(idTvOnePercentValue, it.toDouble(), 1)
                            }
                            closeShareValue.valuePercent?.let {
                                formatChange(idTvOnePercent, it.toDouble(), 2)
                            }
                            idTvOneTitle.text = closeShareValue.symbol
                        }
                        item.closePriceList[1].let { closeShareValue ->
                            closeShareValue.value?.let {
                                idTvThreeValue.text = it.toDouble().toString()
                            }
                            closeShareValue.valueGain?.let {
                                formatChange(idTvThreePercentValue, it.toDouble(), 1)
                            }
                            closeShareValue.valuePercent?.let {
                                formatChange(idTvThreePercent, it.toDouble(), 2)
                            }
                            idTvThreeTitle.text = closeShareValue.symbol
                        }
                        item.closePriceList[2].let { closeShareValue ->
                            closeShareValue.value?.let {
                                idTvTwoValue.text = it.toDouble().toString()
                            }
                            closeShareValue.valueGain?.let {
                                formatChange(idTvTwoPercentValue, it.toDouble(), 1)
                            }
                            closeShareValue.valuePercent?.let {
                                formatChange(idTvTwoPercent, it.toDouble(), 2)
                            }
                            idTvTwoTitle.text = closeShareValue.symbol
                        }
                    }
                }
            }

        }
    }

    /**
     * One card per snapshot.
     */
    override fun getItemCount(): Int {
        return fiiDiiList.size
    }

    /**
     * Keeps the generated binding so the bind code reaches each view directly.
     */
    class FiiDiiViewHolder(val baseView: FiiDiiBinding) :
        RecyclerView.ViewHolder(baseView.root)

    companion object {
        /**
         * Writes value into view as coloured HTML. i = 1 formats it as a change with a + sign when
         * positive, i = 2 as a bracketed percentage, and any other i as the bare rounded number.
         */
        @SuppressLint("SetTextI18n")
        fun formatChange(view: TextView, value: Double, i: Int) {
            // Every branch below prints this rounded number or NumberFormatter's rendering of it,
            // never the raw value.
            val roundedValue = AppUtils.roundUpTwoDecimals(value)
            var tempValue: String

            // Only values that round above zero count as gains. Zero takes the red branch, like
            // any negative value.
            if (roundedValue > 0.0) {
                tempValue = roundedValue.toString()
                when (i) {
                    1 -> {
                        AppUtils.logMessage("valuePercent pos : $i $roundedValue")
                        // NumberFormatter's text is used when it has at least three characters,
                        // otherwise the rounded number itself. In both cases + is put in front.
                        tempValue = if (NumberFormatter.format(roundedValue).toString().length >= 3) {
                            "+" + NumberFormatter.format(roundedValue)
                        } else {
                            "+$roundedValue"
                        }
                        AppUtils.logMessage("tempValue : $tempValue")
                    }
                    2 -> {
                        // For example, if rounding gives 1.23, the text becomes (1.23%).
                        tempValue = "($roundedValue%)"
                    }
                }
                // The colour resource is resolved to an int, placed in a font tag and parsed with
                // Html.fromHtml in legacy mode, so the view gets a styled span rather than raw
                // markup.
                view.text = Html.fromHtml(
                    "<font color=" + ContextCompat.getColor(
                        view.context,
                        R.color.green
                    ) + ">" + tempValue + "</font>",
                    Html.FROM_HTML_MODE_LEGACY
                )

            } else {
                // No sign is added here. A negative number keeps the minus from its own string
                // form, so if rounding gives -0.5, mode 2 shows (-0.5%).
                tempValue = roundedValue.toString()
                when (i) {
                    1 -> {
                        tempValue = if (NumberFormatter.format(roundedValue).toString().length >= 3) {
                            NumberFormatter.format(roundedValue).toString()
                        } else {
                            "$roundedValue"
                        }
                    }
                    2 -> {
                        tempValue = "($roundedValue%)"
                    }
                }
                // Same HTML wrapping as the positive branch, using the red colour resource.
                view.text = Html.fromHtml(
                    "<font color=" + ContextCompat.getColor(
                        view.context,
                        R.color.ios_red
                    ) + ">" + tempValue + "</font>",
                    Html.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }
}
