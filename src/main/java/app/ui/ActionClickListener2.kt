/*
 * One click listener serves five screens, choosing its behavior by kind and casting target to the
 * matching activity or fragment. The pair must therefore be built together: a kind with the wrong
 * target type throws ClassCastException at click time. Kinds 0 and 1 bump the shared
 * "interstitialAdCount" preference, then open an external link or the graph screen. Kind 2
 * requests notification permission. Kind 3 switches FiiDiiFragment to period "D". Every other kind
 * switches ReleasedFragment to its hoh_full view and reloads from page one.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import app.util.ViewUtils
import app.screen.FiiDiiFragment
import app.screen.MoreFragment
import app.screen.ReleasedFragment
import app.util.AppUtils
import app.util.Prefs
import androidx.fragment.app.i1_2
import com.google.android.gms.internal.measurement.n3_2
import listeners.PermissionResultCallback
import permission.PermissionHelper
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.BusinessNewsDetailsActivity
import com.dalrotra.stockscreener.view.activity.GraphActivity
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import java.util.Locale

class ActionClickListener2(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as BusinessNewsDetailsActivity
                val newsArticle = activity.newsArticle
                val readMoreLink = newsArticle?.getReadMoreLink()
                // Nothing happens, not even the counter bump, when the article or its read-more
                // link is null or empty.
                if (readMoreLink != null && readMoreLink.isNotEmpty()) {
                    val prefs = Prefs.PreferencesAccessor
                    // The counter is read, incremented and written back under the same key that
                    // kind 1 uses, so both screens share one running count; e.g. a stored 4
                    // becomes 5 in selectedIndex and in preferences.
                    activity.selectedIndex =
                        prefs.get(activity).getInt("interstitialAdCount")
                    AppUtils.logMessage("AddCount " + activity.selectedIndex)
                    activity.selectedIndex = activity.selectedIndex.plus(1)
                    AppUtils.logMessage("AddCount ++ " + activity.selectedIndex)
                    prefs.get(activity).putInt(activity.selectedIndex, "interstitialAdCount")
                    val newsArticleTemp = activity.newsArticle
                    if (newsArticleTemp != null) {
                        val str = newsArticleTemp.getReadMoreLink()
                        AppUtils.logMessage("url : " + str)
                        var url = str
                        val source = activity.newsArticle!!.source
                        // The source match is on the lowercased name in the default locale, so
                        // "Money Control" and "MONEY CONTROL" both take this branch.
                        val lowerCase = source.lowercase(Locale.getDefault())
                        if (lowerCase.contains("money control")) {
                            if (AppUtils.isPackageInstalled(
                                    activity,
                                    "com.divum.MoneyControl"
                                )
                            ) {
                                val packageManager = activity.packageManager
                                val launchIntent =
                                    packageManager.getLaunchIntentForPackage("com.divum.MoneyControl")
                                // The link goes to the installed package as intent data without
                                // the http prefix added below; if the package has no launch
                                // intent, nothing opens.
                                launchIntent?.data = Uri.parse(url)
                                if (launchIntent != null) {
                                    ViewUtils.launchIntent(activity, launchIntent)
                                }
                            } else {
                                if (!url.startsWith("http", false)) {
                                    url = "http://$url"
                                }
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                activity.startActivity(intent)
                            }
                        } else {
                            if (!url.startsWith("http", false)) {
                                url = "http://$url"
                            }
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            activity.startActivity(intent)
                        }
                    }
                }
            }

            1 -> {
                val activity = target as WebViewDetailActivity
                val prefs = Prefs.PreferencesAccessor
                // This is the same read-increment-write of the shared counter as kind 0, kept here
                // in interstitialAdCount before the graph screen opens.
                activity.interstitialAdCount =
                    prefs.get(activity).getInt("interstitialAdCount")
                AppUtils.logMessage("AddCount " + activity.interstitialAdCount)
                activity.interstitialAdCount = activity.interstitialAdCount.plus(1)
                AppUtils.logMessage("AddCount ++ " + activity.interstitialAdCount)
                prefs.get(activity).putInt(activity.interstitialAdCount, "interstitialAdCount")
                activity.startActivity(
                    Intent(
                        activity,
                        GraphActivity::class.java
                    )
                        .putExtra("stockId", activity.companyName)
                        .putExtra("stockName", activity.companyCode)
                        .addFlags(65536)
                )
                // overridePendingTransition(0, 0) drops the transition animation for the launch
                // that was just started.
                activity.overridePendingTransition(0, 0)
            }

            2 -> {
                val fragment = target as MoreFragment
                // The permission request runs only on API 33 and above; on older versions the
                // click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val requireActivity = fragment.requireActivity()
                    // requireActivity throws if the fragment is detached, and the cast requires
                    // the host to be an AppCompatActivity.
                    val permissionBuilder = PermissionHelper(requireActivity as androidx.appcompat.app.AppCompatActivity)
                        .forPermission("android.permission.POST_NOTIFICATIONS")
                    permissionBuilder.showRationale = true
                    permissionBuilder.rationaleCallback = n3_2()
                    permissionBuilder.settingsCallback = i1_2()
                    permissionBuilder.request(PermissionResultCallback())
                    return
                }
                return
            }

            3 -> {
                val fragment = target as FiiDiiFragment
                // period must be set before loadData so that the request uses "D". The daily tab
                // is styled selected and the yearly tab unselected.
                fragment.period = "D"
                val binding = fragment.binding
                val dailyTab: TextView = binding.idTvDaily
                fragment.styleTab(dailyTab, true)
                val yearlyTab: TextView = binding.idTvYearly
                fragment.styleTab(yearlyTab, false)
                val requireActivity2 = fragment.requireActivity()
                // The subscribe button is restyled with colorApp text on a grey_f9fa tint.
                val subscribeButton: TextView = binding.subscribeButton
                subscribeButton.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireActivity2,
                        R.color.colorApp
                    )
                )
                binding.subscribeButton.backgroundTintList =
                    fragment.requireActivity()
                        .getColorStateList(R.color.grey_f9fa)
                fragment.loadData(fragment.symbol, fragment.period)
            }

            else -> {
                val fragment = target as ReleasedFragment
                val binding = fragment.binding
                val hohFull = fragment.getString(R.string.hoh_full)
                binding.subtitle.text = hohFull
                // Paging state is reset before loadNews (page 1, size 10, loading and last-page
                // flags cleared), so the load starts from the first page under dataType "2".
                fragment.dataType = "2"
                fragment.currentPage = 1
                fragment.pageSize = 10
                fragment.styleTab(binding.idTvHoH, true)
                fragment.styleTab(binding.idTvYoy, false)
                fragment.isLoading = false
                fragment.isLastPage = false
                // adapter may be null if the list has not been built yet; when present, its adType
                // is kept equal to dataType.
                val reportAdapter = fragment.adapter
                if (reportAdapter != null) {
                    reportAdapter.adType = fragment.dataType
                }
                fragment.loadNews(false)
            }
        }
    }
}
