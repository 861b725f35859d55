/*
 * Shows a fixed web page in a WebView below a header that has a back button and a search icon.
 * onCreateView builds the binding by hand, sets up the WebView, builds a CSS script when the
 * system is in night mode, shows a progress dialog and then loads the page. NavWebViewClient keeps
 * every link inside the same WebView. When a page finishes loading, it runs the script and
 * dismisses that dialog. onStart marks the matching menu entry in MainActivity and asks for an
 * interstitial ad.
 */
package app.screen

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.MainActivity
import d2.NavBinding
import app.util.ViewUtils
import ads.InterstitialAds
import app.screener.ui.CompanyHeaderBinding
import app.util.AppUtils
import app.screen.ClickDispatcher as FragmentClickListener
import app.screen.EmptyClickListener as SearchClickListener
import app.screen.RetryErrorListener as NavCallback

open class NavFragment : Fragment() {
    lateinit var binding: NavBinding
    /**
     * The page that onCreateView loads each time the view is created.
     */
    val url = "https://m.investwell.in/hc/newnav.jsp?bid=YOUR_BID&user=YOUR_USER&password=YOUR_PASSWORD&phone=ios"
    /**
     * Assigned in onCreateView before the client is built. It holds the style script in night mode
     * and an empty string otherwise, so it is never null once the client receives it.
     */
    var darkModeScript : String? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Null until onCreateView reads the settings from the WebView.
     */
    var webSettings: WebSettings? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_nav, container, false)

        // Initialize binding
        val headerView = ViewUtils.findChildViewById<View>(view, R.id.header)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header))
        val header = CompanyHeaderBinding.bind(headerView)
        val webView = ViewUtils.findChildViewById(view, R.id.idNavWebView) as WebView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.idNavWebView))
        // The layout root must be a LinearLayout, or this cast throws.
        binding = NavBinding(view as LinearLayout, header, webView, 1)

        val name = getString(R.string.nav);
        header.companyName.setText(name)
        // The icon is hidden first but still gets an image and a listener, so showing it later
        // needs no further setup.
        ViewUtils.hide((binding.header as CompanyHeaderBinding).icon)
        (binding.header as CompanyHeaderBinding).backButton.setVisibility(View.VISIBLE);
        (binding.header as CompanyHeaderBinding).backButton.setOnClickListener(FragmentClickListener(1, this));
        (binding.header as CompanyHeaderBinding).icon.setImageResource(R.drawable.ic_search_24)
        (binding.header as CompanyHeaderBinding).icon.setOnClickListener(SearchClickListener())

        // Setup WebView for dynamic content
        try {
            webSettings = binding.idNavWebView.settings
            // JavaScript must be on for evaluateJavascript in onPageFinished to apply the dark
            // style.
            webSettings?.javaScriptEnabled = true
            webSettings?.domStorageEnabled = true
            webSettings?.setBuiltInZoomControls(true)
            // Wide viewport together with overview mode scales the page to fit the screen width,
            // and the zoom controls let the user enlarge it.
            webSettings?.useWideViewPort =true
            webSettings?.setLoadWithOverviewMode(true)

            // Check if dark mode is enabled
            val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)

            // Enable native dark mode for Android 10+ (API 29+)
            if (isDarkMode && Build.VERSION.SDK_INT >= 29) {
                // Forced dark is requested only on API 29 and above, while the injected CSS below
                // applies on every version.
                webSettings?.let {  DarkModeHelper.enableForceDark(it) }
            }

             // When run, the script appends a style element to the page head that forces dark
             // backgrounds and light text, inverts iframes and dims images.
             darkModeScript = if (isDarkMode) {
                "javascript:(function() {\n" + "    var style = document.createElement('style');\n" + "    style.innerHTML = `\n" + "        body, html {\n" + "            background-color: #121212 !important;\n" + "            color: #ffffff !important;\n" + "        }\n" + "\n" + "        * {\n" + "            background-color: transparent !important;\n" + "            color: #ffffff !important;\n" + "            border-color: #444 !important;\n" + "            box-shadow: none !important;\n" + "        }\n" + "\n" + "        input, select, textarea, button {\n" + "            background-color: #1e1e1e !important;\n" + "            color: #ffffff !important;\n" + "            border: 1px solid #666 !important;\n" + "        }\n" + "\n" + "        a, a:visited {\n" + "            color: #80cbc4 !important;\n" + "        }\n" + "\n" + "        table, td, th {\n" + "            background-color: #1a1a1a !important;\n" + "            border-color: #333 !important;\n" + "        }\n" + "\n" + "        .header, .nav, .navbar, .footer, #footer, .menu {\n" + "            background-color: #202020 !important;\n" + "            color: #ffffff !important;\n" + "        }\n" + "\n" + "        iframe {\n" + "            filter: invert(1) hue-rotate(180deg);\n" + "        }\n" + "\n" + "        img, video {\n" + "            filter: brightness(0.8) contrast(1.1);\n" + "        }\n" + "    `;\n" + "    document.head.appendChild(style);\n" + "})();"
            } else {
                ""
            }

            // Stays open until NavWebViewClient.onPageFinished calls AppUtils.dismissDialog.
            AppUtils.showProgressDialog(requireActivity(), getString(R.string.please_wait))
            binding.idNavWebView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY

            // The client is set before loadUrl so that the first page's finish event reaches it.
            binding.idNavWebView.webViewClient = NavWebViewClient(darkModeScript.toString())

            binding.idNavWebView.loadUrl(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return binding.root
    }

    /**
     * A nested class rather than an inner one, so it keeps no reference to the fragment and gets
     * the script through its constructor.
     */
    class NavWebViewClient(val darkModeScript: String?) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Loads every non-null URL into the same view and returns true, so links never open
         * outside the app. A null URL is ignored but still counted as handled.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                view?.loadUrl(url)
            }
            return true
        }

        /**
         * Runs once for each finished page, including every page reached by a link, so the style
         * is injected again and the dialog dismissed each time.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            if(darkModeScript != null) {
                view?.evaluateJavascript(darkModeScript,null)
            }
            super.onPageFinished(view, url)
            AppUtils.dismissDialog()
        }
    }

    /**
     * The safe cast skips the menu update when the fragment is hosted by another activity.
     */
    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.selectMenuItem("nav_fragment")
        InterstitialAds.loadAd(requireActivity(), NavCallback(this))
    }
}
