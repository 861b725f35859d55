// Firebase's internal names for the Play-services Task API, as the tasks callbacks use them: they are the real
// com.google.android.gms.tasks types.
package taskapi

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

typealias PendingTask<T> = Task<T>

typealias TaskContinuation = Continuation<Any?, Any?>

typealias SuccessListener = OnSuccessListener<Any?>
