/*
 * Serves both as a tab-configuration strategy and as an activity-result callback, and casts its
 * single constructor value to whichever type that role needs; a value of the wrong type throws
 * ClassCastException.
 */
package app.screen

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import results.ResultsFragment

// Holds either the results fragment or the list of tab titles, depending on the callback in use.
class ResultTabListener(val desiredTabs: Any) : TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult?> {

    @Override
    override fun onActivityResult(result: ActivityResult?) {
        val rootView = desiredTabs as ResultsFragment

        // Only when the fragment reports ready is its selection copied into a new list and passed
        // to the task.
        if (rootView.isReady()) {
            rootView.task.execute(
                ArrayList(rootView.pb.selected)
            )
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabTitle = desiredTabs as List<*>
        // A position past the end of the title list throws IndexOutOfBoundsException.
        tab.text = tabTitle[position] as CharSequence
    }
}
