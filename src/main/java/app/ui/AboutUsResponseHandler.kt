/*
 * Turns each About Us API result into UI changes on AboutUsActivity. While loading it shows a
 * progress dialog. On success it fills the title, the content and an app list from the first
 * about-us entry, or else hides the about section. Because the handler is a function type, it can
 * be used anywhere an (ApiResult) -> Unit callback is accepted.
 */
package app.ui

import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AppListAdapter
import app.corporate.AboutUsResponse
import app.corporate.AppContent.AppInfo
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.AboutUsActivity
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status

class AboutUsResponseHandler(
    private val activity: AboutUsActivity
) : (ApiResult) -> Unit {

    override operator fun invoke(result: ApiResult) {

        when (result.status) {

            Status.LOADING -> {
                AppUtils.showProgressDialog(
                    activity,
                    activity.getString(R.string.please_wait)
                )
            }

            Status.SUCCESS -> {
                AppUtils.dismissDialog()

                // A null body still reaches the toast branch: data?.status is then null, which
                // does not equal "1", so the toast runs and the section is hidden.
                val data = result.data as AboutUsResponse?
                if (!data?.status.equals("1", false)) {
                    Toast.makeText(
                        activity.applicationContext,
                        data?.message,
                        Toast.LENGTH_LONG
                    ).show()
                    ViewUtils.hide(activity.binding.idLLAbout)
                } else {
                    // Only the first entry of aboutUsList is shown. An empty or missing list
                    // leaves content null, and the else branch below then hides the section.
                    val content = data?.aboutUsList?.firstOrNull()
                    val url = data?.url

                    if (content != null) {
                        activity.binding.idLLAbout.visibility = View.VISIBLE

                        // Title and content are parsed as HTML. A null or empty value skips the
                        // assignment, so that TextView keeps whatever text it already had.
                        if (content.title != null && content.title!!.isNotEmpty()) {
                            activity.binding.tvTitle.text =
                                Html.fromHtml(content.title, Html.FROM_HTML_MODE_LEGACY)
                        }

                        if (content.contentData != null && content.contentData!!.isNotEmpty()) {
                            activity.binding.tvContent.text =
                                Html.fromHtml(content.contentData, Html.FROM_HTML_MODE_LEGACY)
                        }

                        val list = content.appsInfoList
                        if (list.isNotEmpty()) {
                            // Extra entry that links to the full app list
                            val appInfo = AppInfo()
                            appInfo.resetAppId()
                            appInfo.appName = activity.getString(R.string.view_all_apps)
                            appInfo.resetPlayStoreLink()
                            // The extra entry is appended to the response's own list, not to a
                            // copy. This happens only when the list already has apps, so an empty
                            // list gets no "view all" row and no adapter.
                            list.add(appInfo)

                            // The adapter receives the list with its extra entry, the response url
                            // and the activity.
                            val appListAdapter =
                                AppListAdapter(list, url!!, activity)

                            activity.binding.rvApps.apply {
                                layoutManager = LinearLayoutManager(context)
                                adapter = appListAdapter
                            }
                        }

                    } else {
                        ViewUtils.hide(activity.binding.idLLAbout)
                    }
                }
            }

            // Error and exception both close the dialog and hide the about section. The message
            // goes only to the log.
            Status.ERROR,
            Status.EXCEPTION -> {
                AppUtils.dismissDialog()
                AppUtils.logMessage("GetAboutUsApi ERROR: ${result.message}")
                ViewUtils.hide(activity.binding.idLLAbout)
            }
            else -> {}
        }
    }
}
