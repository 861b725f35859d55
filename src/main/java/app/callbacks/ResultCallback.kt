/*
 * Forwards a finished task's outcome to a TaskCompleter: on success it passes the result, and on
 * failure it passes the exception. It also turns an activity result into a ResultAction run on a
 * ResultsFragment. A failed task with no exception sets neither.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import common.ExecutorUtils
import tasks.CompletionHandler
import tasks.TaskCompleter
import tasks.TaskResult
import ui.ResultAction
import ui.ResultsFragment
import java.util.concurrent.ExecutorService

class ResultCallback(arg: Any?) : CompletionHandler, ActivityResultCallback<ActivityResult?> {

    @JvmField
    val targetObject : Any?

    init {
        targetObject = arg
    }

    override fun onTaskComplete(task: TaskResult<*>): Any? {
        val completer = targetObject as TaskCompleter
        val exec: ExecutorService = ExecutorUtils.executor
        if (task.isSuccessful) {
            completer.setResult(task.result)
        } else if (task.exception != null) {
            completer.setException(task.exception!!)
        }
        return null
    }

    override fun onActivityResult(result : ActivityResult?)
    {
        val resultsFragment = targetObject as ResultsFragment
        resultsFragment.runAction(ResultAction(resultsFragment))
    }
}
