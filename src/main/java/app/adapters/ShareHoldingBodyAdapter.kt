/*
 * Lists Executive entries as cards, showing each name and designation as HTML text.
 * onCreateViewHolder inflates the row and builds the binding by looking up its three child views
 * itself, failing with the first missing ID. onBindViewHolder then fills the two text views for
 * the item at each position.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.RvShareHoldingBodBinding
import com.dalrotra.fundamentalscreener.R

/**
 * The given list is kept as durations, and its size sets the row count.
 */
class ShareHoldingBodyAdapter(context:Context, durationList: List<app.corporate.Executive>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
// class variable => 
    val durations = durationList
    /**
     * The root is the inflated view, which onCreateViewHolder passes as a LinearLayout.
     */
    class BodyHolder(val binding : RvShareHoldingBodBinding): RecyclerView.ViewHolder(binding.root)
// on create view holder =>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view=  LayoutInflater.from(parent.context).inflate(R.layout.rv_share_holding_bod,parent,false)
        // bind the child views, reporting the first one that is missing
        var missingId = R.id.cvBusinessNews
        /**
         * Lookups run in order, and missingId moves ahead of each one, so a missing idTvName, for
         * example, is the ID reported.
         */
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.cvBusinessNews)
        if (card != null) {
            missingId = R.id.idTvName
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.idTvName)
            if (name != null) {
                missingId = R.id.idTvValue
                val value = ViewBindings.findChildViewById<TextView>(view, R.id.idTvValue)
                if (value != null) {
                    // Casting the root to LinearLayout throws ClassCastException if the layout's
                    // root is another view type.
                    val binding = RvShareHoldingBodBinding(view as LinearLayout, card, name, value)
                    return BodyHolder(binding)
                }
            }
        }
        /**
         * getResourceName gives the full resource name of the first view that was not found.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
// get item count => 
    override fun getItemCount(): Int {
       return durations.size
    }
// on bind view holder => 
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder =holder as BodyHolder
        val item =durations.get(position)
        // A null or empty name leaves idTvName untouched; non-empty text is parsed as HTML.
        if(item.name != null &&  item.name.isNotEmpty()){
            holder.binding.idTvName.setText(Html.fromHtml(item.name, Html.FROM_HTML_MODE_LEGACY))
        }
        // The designation follows the same rule, filling idTvValue.
        if(item.designation != null &&  item.designation.isNotEmpty()){
            
            holder.binding.idTvValue.setText(Html.fromHtml(item.designation, Html.FROM_HTML_MODE_LEGACY))
        }
    }

}
