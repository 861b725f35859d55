// Firebase's internal names for the Play-services Task API, as the app's task callbacks use them: the task types
// point at the real com.google.android.gms.tasks classes; the callback interfaces (Continuation,
// SuccessContinuation, OnFailureListener there) carry the method names the callbacks implement.
package tasks

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

typealias TaskResult<T> = Task<T>

typealias TaskUtils = Tasks

typealias TaskCompleter = TaskCompletionSource<Any?>

interface CompletionHandler {
    fun onTaskComplete(task: Task<*>): Any?
}

interface SuccessHandler {
    fun initAnalytics(taskObject: Any?): Task<*>
}

interface FailureListener {
    fun onFailure(exception: Exception?)
}
