// Stand-in for Play-services' PlatformVersion check as app.util2.NumberFormatter calls it.
package app.platform

import android.os.Build

object SdkVersion {
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
