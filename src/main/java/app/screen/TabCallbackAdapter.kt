package app.screen

import androidx.activity.result.ActivityResultCallback
import app.inject.DependencyContainer
import app.inject.InstanceFactory
import app.results.MapResultCallback
import app.results.ResultsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

// Wraps one value and serves it to several callback interfaces.
internal class TabCallbackAdapter(private val wrapped: Any) :
    TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Any?>, InstanceFactory {

    //  Result map handed back to the wrapped fragment
    override fun onActivityResult(result: Any?) {
        // Casts fail with ClassCastException unless the wrapped value is a ResultsFragment here.
        val fragment = wrapped as ResultsFragment
        // The map's value types are unchecked; a wrong value type fails only when a value is read.
        val map = result as Map<String, Boolean>
        fragment.handleResult(MapResultCallback(fragment, map))
    }

    //  Tab title from the wrapped list of titles
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Here the wrapped value must be a list of titles with an entry for every tab position, or
        // the cast or index throws.
        val titles = wrapped as List<CharSequence>
        tab.text = titles[position]
    }

    //  Returns the wrapped value as is
    override fun create(container: DependencyContainer): Any = wrapped
}
