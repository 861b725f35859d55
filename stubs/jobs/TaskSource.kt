// Stand-in for the Task API's completion source under the name app.runner.QuartersRunnable uses: complete and
// fail end a real com.google.android.gms.tasks Task.
package jobs

import com.google.android.gms.tasks.TaskCompletionSource

class TaskSource<T> {
    private val source = TaskCompletionSource<T>()

    fun complete(value: T) = source.setResult(value)

    fun fail(exception: Exception) = source.setException(exception)
}
