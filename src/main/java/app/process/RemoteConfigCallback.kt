/*
 * Adapts one untyped target object to five callback interfaces, and each override casts
 * targetObject to its own type. onTaskComplete forwards a task's result or exception through
 * trySet calls, and onFailure hands the exception to RemoteConfigManager.b. onInitialized
 * activates a RolloutsHolder, onConfigureTab names tabs from a list, and onActivityResult runs a
 * GrantResultAction with the result.
 */
package app.process

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.perf.config.RemoteConfigManager
import components.Deferred
import components.Provider
import rollouts.RolloutsHolder
import tasks.CompletionHandler
import tasks.FailureListener
import tasks.TaskCompleter
import tasks.TaskResult
import ui.GrantResultAction
import ui.ResultsFragment

class RemoteConfigCallback(arg: Any?) : Deferred.DeferredHandler, FailureListener,
        TabLayoutMediator.TabConfigurationStrategy, CompletionHandler, ActivityResultCallback<Boolean?> {

    @JvmField
    val targetObject: Any?

    init {
        targetObject = arg
    }

    override fun onTaskComplete(task: TaskResult<*>): Any? {
        val configTask = targetObject as TaskCompleter
        // A failed task with no exception leaves the completer untouched.
        if (task.isSuccessful) {
            configTask.trySetResult(task.result)
        } else if (task.exception != null) {
            configTask.trySetException(task.exception!!)
        }
        return null
    }

    override fun onFailure(exception: Exception?) {
        RemoteConfigManager.b(
                targetObject as RemoteConfigManager, exception
        )
    }

    override fun onInitialized(provider: Provider) {
        (provider.get() as RolloutsHolder).activate()
        // Log level 3 is DEBUG, so this message appears only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                    "FirebaseCrashlytics",
                    "Registering RemoteConfig Rollouts subscriber",
                    null
            )
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val list = targetObject as List<*>
        // The list entry at the tab's position becomes the tab's title. The list must hold a
        // CharSequence at every position in the layout, or the lookup or the cast throws.
        tab.setText(list[position] as CharSequence)
    }

    override fun onActivityResult(result : Boolean?)
    {
        val fragment = targetObject as ResultsFragment
        // A null result is passed through to GrantResultAction unchanged.
        fragment.runAction(GrantResultAction(fragment, result))
    }
}
