/*
 * Each method casts target to its own type. It stores a loaded native ad on a loader, labels tabs
 * from a list of titles, passes a success result and the manager to RemoteConfigManager.a, and
 * runs cleanUp on an event store.
 */
package tasks

import com.google.android.gms.internal.ads.c40
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.perf.config.RemoteConfigManager

import ads.NativeAdLoader
import nativead.NativeAdBase
import persistence.EventStore
import sync.LockGuard
import taskapi.SuccessListener
import app.util.AppUtils

class WrappedCallback(@JvmField val target: Any) : LockGuard.GuardedWork, SuccessListener, NativeAdBase.LoadedListener,
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onAdLoaded(ad: c40) {
        val loader = target as NativeAdLoader
        AppUtils.logMessage(" AdsLoaded assigning ad")
        loader.adLoader = ad
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabTitle = target as List<*>
        // The tab position indexes the title list directly, so the list needs at least as many
        // entries as there are tabs.
        tab.text = tabTitle[position] as CharSequence?
    }

    override fun onSuccess(result: Any?) {
        RemoteConfigManager.a(target as RemoteConfigManager, result as Boolean?)
    }

    override fun execute(): Any? {
        return (target as EventStore).cleanUp()
    }
}
