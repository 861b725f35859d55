/*
 * Callbacks that report when the app open ad is ready and when it has finished.
 */
package ads

/**
 * Told by AppOpenManager about the app open ad: onAdsLoaded when the ad can be shown (or asked
 * for), onShowAdComplete when the screen waiting for it may move on.
 */
interface AdLoadListener {
    fun onAdsLoaded()
    fun onShowAdComplete()
}
