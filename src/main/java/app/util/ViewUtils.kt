/*
 * Most members are aliases that route to one base function each: hide, show, findChildViewById,
 * isNetworkAvailable, showToast or startActivity. A change to a base function therefore reaches
 * every one of its names. The top-level functions and extensions at the end forward to the same
 * object for Kotlin callers.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBindings

/**
 * View, toast, navigation and connectivity helpers the screens and bindings call statically.
 */
object ViewUtils {
    /**
     * Searches only the children of rootView, so the root's own id never matches and a root that
     * is not a ViewGroup yields null. T is an unchecked cast, so a view of another type fails with
     * ClassCastException where the result is assigned.
     */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic fun findChildView(rootView: View, id: Int): View? = findChildViewById(rootView, id)
    @JvmStatic fun findChild(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    /**
     * GONE frees the view's layout space, unlike INVISIBLE; a null view is ignored.
     */
    @JvmStatic fun hide(view: View?) { view?.visibility = View.GONE }
    @JvmStatic fun hideView(view: View?) = hide(view)
    @JvmStatic fun gone(view: View?) = hide(view)
    @JvmStatic fun hideIcon(view: View?) = hide(view)

    @JvmStatic fun show(view: View?) { view?.visibility = View.VISIBLE }
    @JvmStatic fun showView(view: View?) = show(view)
    @JvmStatic fun setHeaderIcon(view: View?) = show(view)

    @JvmStatic fun bindText(view: TextView, text: String?) { view.text = text }

    /** Drops the page shown, so old content does not stay while new content loads. */
    @JvmStatic fun clearWebView(webView: WebView) = webView.loadUrl("about:blank")

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // Any missing link gives false: a null context, no ConnectivityManager, or no active
        // network. Only the default active network is checked.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
    @JvmStatic fun isConnected(context: Context?) = isNetworkAvailable(context)
    @JvmStatic fun isNetworkConnected(context: Context?) = isNetworkAvailable(context)
    @JvmStatic fun isOnline(context: Context?) = isNetworkAvailable(context)
    @JvmStatic fun isInternetAvailable(context: Context?) = isNetworkAvailable(context)

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        // A null context shows nothing, so callers holding a possibly null context need no check
        // of their own.
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
    @JvmStatic fun showMessage(context: Context?, message: String?) = showToast(context, message)

    /**
     * These three throw ActivityNotFoundException when no app can handle the intent;
     * startActivitySafely is the form that absorbs it.
     */
    @JvmStatic fun startActivity(activity: Context, intent: Intent) = activity.startActivity(intent)
    @JvmStatic fun launchActivity(activity: Context, intent: Intent) = activity.startActivity(intent)
    @JvmStatic fun launchIntent(activity: Context, intent: Intent) = activity.startActivity(intent)

    /** Does nothing when no app can take the intent. */
    @JvmStatic
    fun startActivitySafely(activity: Context, intent: Intent) {
        // Only ActivityNotFoundException is caught; any other failure still reaches the caller.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}

fun View.hide() = ViewUtils.hide(this)
fun View.gone() = ViewUtils.hide(this)
fun View.show() = ViewUtils.show(this)
fun View.visible() = ViewUtils.show(this)
fun TextView.showText(text: String?) = ViewUtils.bindText(this, text)

/**
 * JvmName keeps this extension apart from the top-level isNetworkAvailable(Context?) below, since
 * both would otherwise compile to the same static method taking a Context.
 */
@JvmName("isNetworkAvailableOf")
fun Context.isNetworkAvailable() = ViewUtils.isNetworkAvailable(this)
fun isNetworkAvailable(context: Context?) = ViewUtils.isNetworkAvailable(context)
fun isNetworkConnected(context: Context?) = ViewUtils.isNetworkAvailable(context)
fun showToast(context: Context?, message: String?) = ViewUtils.showToast(context, message)

fun Activity.launchActivity(intent: Intent) = startActivity(intent)
fun Activity.openActivity(intent: Intent) = startActivity(intent)

/** Fills the spinner with the items, in the platform's plain spinner rows. */
fun Spinner.adapterx(context: Context, items: Array<String>, listener: AdapterView.OnItemSelectedListener?) {
    val itemsAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items)
    itemsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    adapter = itemsAdapter
    // A null listener leaves whatever listener the spinner already had.
    if (listener != null) onItemSelectedListener = listener
}
