/*
 * Fills RecyclerView rows from a list of AppInfo entries. Each row shows either an app block (HTML
 * title and description, plus an icon fetched with Picasso) or a view-all block, and the entry's
 * appId alone decides which. Both blocks get click listeners built from this adapter and the row
 * position. AppRowClickListener reads listener and apps back from the adapter, and listener is the
 * AboutUsActivity given to the constructor.
 */
package app.adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.corporate.AppContent.AppInfo
import app.screener.ui.AppItemBinding
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.AboutUsActivity
import com.squareup.picasso.Picasso

class AppListAdapter(
    val apps: List<AppInfo>, private val iconBaseUrl: String, aboutUs: AboutUsActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The activity itself serves as the listener, so AboutUsActivity has to implement
     * AppClickListener for this to compile.
     */
    val listener: AppClickListener = aboutUs

    interface AppClickListener {
        fun onAppClicked(position: Int, apps: List<AppInfo>)
    }

    class AppViewHolder(val binding: AppItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppViewHolder(
            AppItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.rv_app_list, parent, false)
            )
        )
    }

    override fun getItemCount(): Int = apps.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = (holder as AppViewHolder).binding
        val appInfo = apps[position]

        // An appId containing "-100" anywhere, e.g. "x-100", marks a view-all row instead of an
        // app row.
        val canShowApp = !appInfo.appId.contains("-100")

        if (canShowApp) {
            data.llApp.visibility = View.VISIBLE
            ViewUtils.hide(data.llViewAllApps)
        } else {
            ViewUtils.hide(data.llApp)
            data.llViewAllApps.visibility = View.VISIBLE
        }

        data.llViewAllApps.setOnClickListener(PositionClickListener(this, position))

        // DESCRIPTION
        var appdescription = appInfo.appDesc
        if (!appdescription.isNullOrEmpty() && appdescription.isNotEmpty()) {
            data.tvAppDesc.text = Html.fromHtml(appdescription, Html.FROM_HTML_MODE_LEGACY)
            data.tvAppDesc.visibility = View.VISIBLE
        } else {
            ViewUtils.hide(data.tvAppDesc)
        }

        // APP NAME
        var appName = appInfo.appName
        // A null or empty name falls back to the literal "App Name". The name is then parsed as
        // HTML, so any tags in it are rendered rather than shown.
        if (appName.isNullOrEmpty()) {
            appName = "App Name"
        }
        data.tvAppTitle.text = Html.fromHtml(appName, Html.FROM_HTML_MODE_LEGACY)

        // APP ICON
        val iconUrl = appInfo.icon
        if (!iconUrl.isNullOrEmpty() && iconUrl.isNotEmpty()) {
            // The icon path is appended straight to iconBaseUrl with nothing in between, so the
            // base has to end with any separator the path needs.
            val url = iconBaseUrl + iconUrl
            Picasso.get().load(url).into(data.ivAppIcon)
        }

        // Listeners are rebuilt on every bind so they carry the position this holder is bound to
        // now.
        data.llApp.setOnClickListener(AppRowClickListener(this, position))
    }
}
