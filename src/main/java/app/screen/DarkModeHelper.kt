/*
 * Callers must check the SDK level before calling, as RequiresApi marks. The deprecation
 * suppression covers the setting being deprecated on newer releases.
 */
package app.screen

import android.os.Build
import android.webkit.WebSettings
import androidx.annotation.RequiresApi

/** Turns on the WebView's own dark rendering of pages (Android 10 and later). */
object DarkModeHelper {
    @RequiresApi(Build.VERSION_CODES.Q)
    @Suppress("DEPRECATION")
    fun enableForceDark(settings: WebSettings) {
        settings.forceDark = WebSettings.FORCE_DARK_ON
    }
}
