/*
 * Shows a web report in a WebView under the shared company header. onCreateView checks that the
 * header and WebView exist, sets up the header's back button and icon, and enables JavaScript, DOM
 * storage, zoom and wide viewport. In night mode it also prepares a style-injecting script, and on
 * API 29 and newer it turns on force dark. A progress dialog opens before the URL loads;
 * ScriptWebViewClient runs the script and closes that dialog when the page finishes, and keeps
 * every navigation inside the same WebView. onResume requests an interstitial ad each time the
 * fragment resumes.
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
import ads.InterstitialAds
import app.ui.NavClickListener
import app.screener.ui.CompanyHeaderBinding
import app.util.AppUtils
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R
import layouts.TopSchemesBinding
import app.screen.EmptyClickListener as IconClickListener
import app.screen.ErrorDialogListener as AdCallback

class TopSchemesFragment : Fragment() {
    private lateinit var binding: TopSchemesBinding
    /**
     * Fixed page, loaded once each time the view is created.
     */
    private val url = "https://m.investwell.in/hc/sipperformencereport.jsp?bid=10003"
    /**
     * Assigned in onCreateView: the style script in night mode, an empty string otherwise.
     */
    private var injectedScript: String? = null
    private var webSettings: WebSettings? = null
    companion object { const val initialTab = 0 }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_top_schemas, container, false)
        // Starts at the header id and switches to idWebView only when the header was found but the
        // WebView lookup failed.
        var missingId = R.id.header
        val headerView = ViewUtils.findChildViewById<View>(view, R.id.header)
        if (headerView != null) {
            val header = CompanyHeaderBinding.bind(headerView)
            val webView = ViewUtils.findChildViewById(view, R.id.idWebView) as WebView?
            if (webView != null) {
                // The layout root is cast to LinearLayout; any other root throws
                // ClassCastException.
                binding = TopSchemesBinding(view as LinearLayout, header, webView)
                header.companyName.text = getString(R.string.top_spi_schemas)
                binding.also { b ->
                    b.header.backButton.visibility = View.VISIBLE
                    b.header.backButton.setOnClickListener(NavClickListener(2, this))
                    // The icon is hidden, but its image and click listener are still set below.
                    ViewUtils.hideIcon(b.header.icon)
                    b.header.icon.setImageResource(R.drawable.ic_search_24)
                    b.header.icon.setOnClickListener(IconClickListener())

                    // Any exception while configuring or loading is printed and swallowed, so the
                    // binding root is still returned.
                    try {
                        webSettings = binding.webView.settings
                        webSettings?.javaScriptEnabled = true
                        webSettings?.domStorageEnabled = true
                        webSettings?.builtInZoomControls = true
                        webSettings?.useWideViewPort = true
                        webSettings?.loadWithOverviewMode = true

                        // Detect dark mode
                        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        val isDarkMode = nightModeFlags == Configuration.UI_MODE_NIGHT_YES

                        // The script appends a style element to the document head that forces dark
                        // backgrounds and light text and inverts iframes; it is run after the page
                        // has finished loading.
                        injectedScript = if (isDarkMode) {
                            """
                javascript:(function() {
                    var style = document.createElement('style');
                    style.innerHTML = `
                        body, html {
                            background-color: #121212 !important;
                            color: #ffffff !important;
                        }

                        * {
                            background-color: transparent !important;
                            color: #ffffff !important;
                            border-color: #444 !important;
                        }

                        table {
                            background-color: #1a1a1a !important;
                            border-collapse: collapse !important;
                            width: 100%;
                        }

                        td, th {
                            background-color: #1e1e1e !important;
                            color: #ffffff !important;
                            border: 1px solid #444 !important;
                            padding: 8px !important;
                        }

                        a {
                            color: #80cbc4 !important;
                        }

                        input, select, textarea, button {
                            background-color: #2a2a2a !important;
                            color: #ffffff !important;
                            border: 1px solid #555 !important;
                        }

                        .header, .navbar, .footer, #footer, .title, .topbar {
                            background-color: #222 !important;
                            color: #ffffff !important;
                        }

                        img, video {
                            filter: brightness(0.9) contrast(1.05);
                        }

                        iframe {
                            filter: invert(1) hue-rotate(180deg);
                        }
                    `;
                    document.head.appendChild(style);
                })();
                """.trimIndent()
                        } else {
                            ""
                        }

                        if (isDarkMode) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // Force dark is applied only in night mode and only on API 29 and
                                // newer, alongside the injected styles.
                                webSettings?.let { DarkModeHelper.enableForceDark(it) }
                            }
                        }

                        // This dialog is closed by ScriptWebViewClient.onPageFinished, or left
                        // open if loading never finishes.
                        AppUtils.showProgressDialog(requireActivity(), getString(R.string.please_wait))
                        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
                        binding.webView.webViewClient = ScriptWebViewClient(injectedScript.toString())
                        binding.webView.loadUrl(url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return binding.root
            }
            missingId = R.id.idWebView
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ScriptWebViewClient(private val script: String?) : WebViewClient() {
        /**
         * Loading the URL in the same view and returning true keeps every link and redirect inside
         * this WebView instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let { view?.loadUrl(it) }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * The WebView calls this for each finished navigation, so the script runs again and the
         * dialog is dismissed again on every page.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            script?.let {
                view?.evaluateJavascript(it, null)
            }
            super.onPageFinished(view, url)
            AppUtils.dismissDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests an ad on every resume, including returns from the background, with a callback
        // that holds this fragment.
        InterstitialAds.loadAd(requireActivity(), AdCallback(this))
    }


}
