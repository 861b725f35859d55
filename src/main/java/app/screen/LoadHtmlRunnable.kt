package app.screen

import app.util.ViewUtils
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import kotlin.jvm.internal.Ref

/** Shows the quarters web view and loads the prepared HTML into it. */
class LoadHtmlRunnable(
    private val holder: WebViewDetailActivity.JsBridge,
    private val htmlHolder: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        val binding = holder.binding
        ViewUtils.show(binding.idWebQuarters)
        // A null base URL and history URL; the HTML is read from htmlHolder when run, not when
        // constructed.
        binding.idWebQuarters.loadDataWithBaseURL(
            null, htmlHolder.element,
            "text/html", "utf-8", null
        )
    }
}
