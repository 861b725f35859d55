// Stand-in for Remote Config's activate step: once both cache reads are done, a fetched config that differs
// from the active one becomes the active one (true); otherwise nothing changes (false).
package remoteconfig

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class TaskContinuationImpl(
    private val holder: TaskHolder,
    private val fetched: Task<Map<String, String>?>,
    private val activated: Task<Map<String, String>?>
) : Continuation<List<Task<*>>, Task<Boolean>> {
    override fun then(all: Task<List<Task<*>>>): Task<Boolean> {
        val config = if (fetched.isSuccessful) fetched.result else null
        // Remote Config compares fetch times, not contents, and then clears the fetched cache.
        if (config == null || (activated.isSuccessful && activated.result == config)) return Tasks.forResult(false)
        holder.activatedCache.config = config
        return Tasks.forResult(true)
    }
}
