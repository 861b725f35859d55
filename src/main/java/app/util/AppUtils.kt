/*
 * Gathers app-wide helpers in one singleton: relative-time text, date reformatting, number
 * formatting, fragment navigation that keeps the bottom navigation selection in step, banner ads,
 * a shared progress dialog, package and URI checks, and preferences access. The progress dialog is
 * the only shared UI state: showProgressDialog dismisses and replaces the stored holder, and
 * dismissDialog closes it. Many later members are aliases, such as fullscreenAdCount over
 * daysLimit, or log, printLog and Log over logMessage, which does nothing.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.progress.ProgressDialogHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalrotra.fundamentalscreener.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AppUtils {
    private var progressDialog: ProgressDialogHolder? = null
    const val delayMillis = 500
    const val version = "28"
    @JvmField var daysLimit = 30
    var sizeLimit = 20

    /**
     * Splits the millisecond gap into whole days, then the hours, minutes and seconds of each
     * remainder, and reports only the largest nonzero unit. For example, 90,061,000 ms is 1 day, 1
     * hour, 1 minute and 1 second, which gives "1 days ago". A null createdOn returns an empty
     * string.
     */
    fun getTimeAgo(createdOn: String?, dateFormat: String): String {
        // createdOn is a past date; returns the time passed from it to now
        // createdOn has to match dateFormat exactly
        createdOn?.let {
            val inputFormat = SimpleDateFormat(dateFormat, Locale.getDefault())

            // An unparseable string is treated like a null parse result and counts as epoch 0. The
            // text then gives the days since 1970 instead of failing.
            val date = try {
                inputFormat.parse(createdOn)?.time
            } catch (ex: ParseException) {
                ex.printStackTrace()
                0L
            }
            val currentDate = Calendar.getInstance().time

            // milliseconds difference between now and createdOn
            val diff = currentDate.time - (date ?: 0L)

            val seconds: Long = 1000
            val minutes = seconds * 60
            val hours = minutes * 60
            val days = hours * 24

            val elapsedDays: Long = diff / days
            val daysRemainder = diff % days

            val elapsedHours = daysRemainder / hours
            val hoursRemainder = daysRemainder % hours

            val elapsedMinutes = hoursRemainder / minutes
            val minutesRemainder = hoursRemainder % minutes

            val elapsedSeconds = minutesRemainder / seconds

            val day = elapsedDays.toString()
            val hour = elapsedHours.toString()
            val minute = elapsedMinutes.toString()
            val seconds1 = elapsedSeconds.toString()

            return if (day.equals("0", ignoreCase = true)) {
                if (hour.equals("0", ignoreCase = true)) {
                    if (minute.equals("0", ignoreCase = true)) {
                        if (seconds1.equals("0", ignoreCase = true)) {
                            "0 seconds ago"
                        } else {
                            "$seconds1 seconds ago"
                        }
                    } else {
                        "$minute minutes ago"
                    }
                } else {
                    "$hour hours ago"
                }
            } else {
                "$day days ago"
            }
        }
        return ""
    }

    fun dismissDialog() {
        progressDialog?.dialog?.dismiss()
    }

    /**
     * Puts the fragment in place of the content of R.id.frame_layout and adds the transaction to
     * the back stack. It then checks the bottom navigation item that matches the tag. An
     * unrecognised tag leaves the selection unchanged, and "nav_fragment" and "more_fragment" both
     * select the More item.
     */
    fun navigateToFragment(fragment: Fragment, context: FragmentActivity, tag: String) {
        val fragmentManager: FragmentManager = context.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frame_layout, fragment, tag)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
        val bottomNavigationView = context.findViewById<BottomNavigationView>(R.id.bottomNav)

        when (tag) {
            "nav_fragment" -> {
                bottomNavigationView.menu.findItem(R.id.menu_more).isChecked = true
            }

            "business_news_fragment" -> {
                bottomNavigationView.menu.findItem(R.id.menu_businessNews).isChecked = true
            }

            "home_stocks_fragment" -> {
                bottomNavigationView.menu.findItem(R.id.menu_hotStocks).isChecked = true
            }

            "fii_dii_fragment" -> {
                bottomNavigationView.menu.findItem(R.id.menu_fii_dii).isChecked = true
            }

            "home_fragment" -> {
                bottomNavigationView.menu.findItem(R.id.menu_home).isChecked = true
            }

            "more_fragment" -> {
                bottomNavigationView.menu.findItem(R.id.menu_more).isChecked = true
            }
        }
    }

    /**
     * Subscribers to TabEvent on the default EventBus receive this event with activityName set to
     * "DetailsTabActivity".
     */
    fun postDetailsTabEvent() {
        val tabEvent = TabEvent()
        tabEvent.activityName = "DetailsTabActivity"
        EventDispatcher.getDefault().post(tabEvent)
    }

    /**
     * Adds a new AdView to the layout, sizes it as an anchored adaptive banner for the screen
     * width, starts loading and returns it. The listener is attached after loadAd, and both
     * callbacks only pass text to the no-op logMessage.
     */
    fun loadBannerAd(bannerAdLayout: FrameLayout, activity: Activity): AdView {
        val adView: AdView = AdView(activity)
        adView.adUnitId = (activity.getString(R.string.bannerId))

        bannerAdLayout.addView(adView)

        val builder = AdRequest.Builder()

        val adRequest = builder.build()
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        // Converts pixels to dp, e.g. 1080 px at density 3.0 gives an ad width of 360 dp.
        val adWidth = (widthPixels / density).toInt()

        val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        adView.setAdSize(adSize)

        adView.loadAd(adRequest)

        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                logMessage(" onAdFailedToLoad : " + adError.message)
            }

            override fun onAdLoaded() {
                logMessage(" AdsLoaded")
            }
        }

        return adView
    }

    /**
     * Dismisses any previous dialog, then builds and shows a fresh cancelable one. The message
     * goes to titleView when the holder's style is 5 and to messageView otherwise. Nothing is
     * shown if the activity is finishing or destroyed, or if any step throws an Exception.
     */
    @JvmStatic fun showProgressDialog(context: Activity, message: String?) {
        try {
            if (context.isFinishing || context.isDestroyed) {
                // if the activity has finished or has been destroyed
                return
            }

            progressDialog?.dialog?.dismiss()

            val style = if (Build.VERSION.SDK_INT >= 30)
                3
            else
                1

            progressDialog = ProgressDialogHolder(context, style)

            message?.let {
                val isProgressBarStyle =
                    progressDialog!!.style == 5

                if (!isProgressBarStyle)
                    progressDialog!!.binding.messageView.text = it
                else
                    progressDialog!!.binding.titleView.text = it
            }

            progressDialog!!.dialog.setCancelable(true)
            progressDialog!!.dialog.setCanceledOnTouchOutside(true)
        } catch (e: Exception) {
            return
        }

        // Apply a mode depending on whether night mode is active
        val pd = progressDialog!!
        // progressDialog is non-null by this point, because each path above that could leave it
        // unset has already returned.
        val ctx = pd.context

        try {
            // Only custom holders get a mode: 2 in night mode and 1 otherwise. With isCustom true,
            // effectiveMode evaluates to 3, which equals neither 1 nor 2, so the chosen mode is
            // applied on every call.
            if (pd.isCustom) {
                if (ctx!!.getResources().getConfiguration().isNightModeActive()) {
                    var effectiveMode =
                        if (pd.isCustom) 3
                        else pd.fallbackMode

                    if (effectiveMode != 2) {
                        pd.applyMode(2)
                    }
                } else if (!ctx.getResources().getConfiguration().isNightModeActive()) {
                    var effectiveMode =
                        if (pd.isCustom) 3
                        else pd.fallbackMode
                    if (effectiveMode != 1) {
                        pd.applyMode(1)
                    }
                }
            }

            pd.dialog.show()
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Returns true when the package lookup succeeds. Only NameNotFoundException maps to false, so
     * any other exception reaches the caller.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        val packageManager = context.packageManager
        return try {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(
                packageName, PackageManager.GET_ACTIVITIES
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Parses with the input pattern and prints with the output pattern, both in the default
     * locale. A null input or a ParseException gives null, and the log calls do nothing.
     */
    @JvmStatic fun convertDateFormat(
        inputDateString: String?, inputDateFormat: String, outputDateFormat: String
    ): String? {
        logMessage("inputDateString : $inputDateString")
        val inputSdf = SimpleDateFormat(inputDateFormat, Locale.getDefault())
        val outputSdf = SimpleDateFormat(outputDateFormat, Locale.getDefault())

        return try {
            val date = inputDateString?.let { inputSdf.parse(it) }
            val outputDateString = date?.let { outputSdf.format(it) }
            logMessage("date : $date")
            logMessage("outputDateString : $outputDateString")
            outputDateString
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Divides by 10,000,000 to get crores and prints them with no decimals, using default
     * half-even rounding. DecimalFormat uses only the last group size, so digits group by threes.
     * For example, 15,000,000,000 gives "1,500 Cr." and 123,456,789 gives "12 Cr.".
     */
    fun formatCrores(value: Double): String {
        val crores = value / 10000000.0
        val formatter = DecimalFormat("#,##,##,##0")
        return formatter.format(crores) + " Cr."
    }

    /**
     * @param offsetDay number of days to add; negative for past dates, eg: -1
     * */
    fun getDateOffset(offsetDay: Int): Date { // Get the current system date
        // Calendar.add rolls over months and years, so an offset of -1 on the first of a month
        // lands on the last day of the previous month, at the same time of day.
        val calendar = Calendar.getInstance()

        // Add offsetDay days
        calendar.add(Calendar.DAY_OF_YEAR, offsetDay)

        // Get the resulting date
        val yesterday = calendar.time

        println("Yesterday's date: $yesterday")
        return yesterday
    }

    /**
     * Failures are caught and only printed, such as ActivityNotFoundException when no app can view
     * the URI.
     */
    fun openUri(context: Context, uri: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(uri))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun roundUpTwoDecimals(number: Double): Double {
        return try {
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            df.roundingMode = RoundingMode.CEILING
            val format = df.format(number)
            format.toDouble()
        } catch (e: Exception) {
            // If the formatted text cannot be parsed back, 0.0 is returned.
            0.0
        }
    }

    // Logging is disabled
    @JvmStatic fun logMessage(msg: String) {
    }

    @JvmField val instance = this
    fun getInstance() = this
    fun getIns() = this

    /** The app's id at its backend. */
    const val appId = version
    const val APP_VERSION = version

    /** The interstitial threshold and the native-ad interval, as the app config names them. */
    var fullscreenAdCount: Int
        get() = daysLimit
        set(value) { daysLimit = value }
    /**
     * nativeAdCount, nativeAdInterval and nativeAdFrequency all read sizeLimit, so setting
     * nativeAdCount changes all three.
     */
    var nativeAdCount: Int
        get() = sizeLimit
        set(value) { sizeLimit = value }
    val nativeAdInterval get() = sizeLimit
    val nativeAdFrequency get() = sizeLimit
    fun getDaysLimit() = daysLimit

    /**
     * All three forward to the no-op logMessage, and Log ignores its tag.
     */
    fun log(msg: String) = logMessage(msg)
    fun printLog(msg: String) = logMessage(msg)
    fun Log(tag: String?, msg: String) = logMessage(msg)

    fun hideProgressDialog() = dismissDialog()

    fun loadFragment(fragment: Fragment, context: FragmentActivity, tag: String) = navigateToFragment(fragment, context, tag)

    /**
     * Opens the app-private preferences file with this fixed name, so every caller reads and
     * writes the same store.
     */
    fun getSharedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)

    class TabEvent {
        var activityName: String? = null
    }
}
